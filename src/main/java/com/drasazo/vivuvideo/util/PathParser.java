/*
 * Turns a path-data string of command letters and numbers into an android Path. Parsing runs in
 * two steps: createNodesFromPathData uses nextStart to cut the string at each command letter, and
 * getFloats reads each piece's numbers into a PathSegment. createPathFromPathData then replays the
 * segments in order. It carries the current point, the last control point and the subpath start
 * from one segment to the next, and uses the previous command letter to decide whether smooth
 * curves reflect a control point. Elliptical arcs go through arcTo, which finds the centre and
 * angles and hands them to arcToBezier for the cubic approximation.
 */
package com.drasazo.vivuvideo.util;

import android.graphics.Path;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

public class PathParser {
    /**
     * Used as the log tag for the arc warnings and the number-parsing error.
     */
    public static final String TAG = "d";

    /**
     * Holds one command letter and all of its numbers. These numbers can hold several repeated
     * parameter groups for the same command.
     */
    public static class PathSegment {
        public PathSegment(char type, float[] params) {
            this.type = type;
            this.params = params;
        }

        public char type;
        public float[] params;

        /**
         * Appends an elliptical arc from (x0, y0) to (x1, y1) with radii a and b, rotated by theta
         * degrees. The two flags choose one of the four arcs that fit the endpoints.
         */
        public static void arcTo(Path path, float x0, float y0, float x1, float y1, float a, float b, float theta, boolean isMoreThanHalf, boolean isPositiveArc) {

            double thetaRad = Math.toRadians(theta);
            double cosTheta = Math.cos(thetaRad);
            double sinTheta = Math.sin(thetaRad);

            // Rotating by -theta and dividing by the radii maps the ellipse onto a unit circle, so
            // the centre can be found with circle geometry.
            double x0p = (x0 * cosTheta + y0 * sinTheta) / a;
            double y0p = (-x0 * sinTheta + y0 * cosTheta) / b;
            double x1p = (x1 * cosTheta + y1 * sinTheta) / a;
            double y1p = (-x1 * sinTheta + y1 * cosTheta) / b;

            double dx = x0p - x1p;
            double dy = y0p - y1p;

            double xm = (x0p + x1p) / 2;
            double ym = (y0p + y1p) / 2;
            double dsq = dx * dx + dy * dy;
            // Identical endpoints append nothing, which also avoids dividing by zero below.
            if (dsq == 0.0) {
                Log.w(TAG, " Points are coincident");
                return; // Points are coincident
            }
            // On a unit circle, the centre lies sqrt(1 - dsq/4) from the chord midpoint, which is
            // s * sqrt(dsq). This is negative when the chord is longer than the diameter 2, that
            // is, when dsq > 4.
            double disc = 1.0 / dsq - 1.0 / 4.0;
            if (disc < 0.0) {
                Log.w(TAG, "Points are too far apart " + dsq);
                // Enlarges both radii just enough to fit. For example, dsq = 9 gives adjust ≈
                // 1.500008, and the retry sees dsq ≈ 9 / 2.25 ≈ 3.99996, so disc becomes slightly
                // positive.
                float adjust = (float) (Math.sqrt(dsq) / 1.99999);
                arcTo(path, x0, y0, x1, y1, a * adjust,
                        b * adjust, theta, isMoreThanHalf, isPositiveArc);
                return; // Points are too far apart
            }
            double s = Math.sqrt(disc);
            double sdx = s * dx;
            double sdy = s * dy;
            double cx;
            double cy;
            // (−sdy, sdx) is perpendicular to the chord. The flags pick the side of the chord the
            // centre lies on.
            if (isMoreThanHalf == isPositiveArc) {
                cx = xm - sdy;
                cy = ym + sdx;
            } else {
                cx = xm + sdy;
                cy = ym - sdx;
            }

            double eta0 = Math.atan2((y0p - cy), (x0p - cx));

            double eta1 = Math.atan2((y1p - cy), (x1p - cx));

            // Forces the sweep's sign to match the direction flag. For example, eta0 = 0 and eta1
            // = π/2 give π/2, but with isPositiveArc false, the sweep becomes −3π/2.
            double sweep = (eta1 - eta0);
            if (isPositiveArc != (sweep >= 0)) {
                if (sweep > 0) {
                    sweep -= 2 * Math.PI;
                } else {
                    sweep += 2 * Math.PI;
                }
            }

            // Undoes the unit-circle mapping: the centre is scaled by the radii, then rotated back
            // by theta.
            cx *= a;
            cy *= b;
            double tcx = cx;
            cx = cx * cosTheta - cy * sinTheta;
            cy = tcx * sinTheta + cy * cosTheta;

            // The start point keeps its original coordinates, and theta is passed in radians.
            arcToBezier(path, cx, cy, a, b, x0, y0, thetaRad, eta0, sweep);
        }

        /**
         * Converts an arc to cubic Bezier segments and appends them to the path.
         */
        private static void arcToBezier(Path path, double cx, double cy, double a, double b, double e1x, double e1y, double theta, double start, double sweep) {
            // Maximum of 45 degrees per cubic Bezier segment
            int numSegments = (int) Math.ceil(Math.abs(sweep * 4 / Math.PI));

            // The loop carries eta1, the start point and its tangent (ep1) from segment to
            // segment.
            double eta1 = start;
            double cosTheta = Math.cos(theta);
            double sinTheta = Math.sin(theta);
            double cosEta1 = Math.cos(eta1);
            double sinEta1 = Math.sin(eta1);
            // ep1 is the derivative of the ellipse point with respect to eta, which is the tangent
            // direction at the segment start.
            double ep1x = (-a * cosTheta * sinEta1) - (b * sinTheta * cosEta1);
            double ep1y = (-a * sinTheta * sinEta1) + (b * cosTheta * cosEta1);

            // A zero sweep gives zero segments and appends nothing.
            double anglePerSegment = sweep / numSegments;
            for (int i = 0; i < numSegments; i++) {
                double eta2 = eta1 + anglePerSegment;
                double sinEta2 = Math.sin(eta2);
                double cosEta2 = Math.cos(eta2);
                double e2x = cx + (a * cosTheta * cosEta2) - (b * sinTheta * sinEta2);
                double e2y = cy + (a * sinTheta * cosEta2) + (b * cosTheta * sinEta2);
                double ep2x = -a * cosTheta * sinEta2 - b * sinTheta * cosEta2;
                double ep2y = -a * sinTheta * sinEta2 + b * cosTheta * cosEta2;
                double tanDiff2 = Math.tan((eta2 - eta1) / 2);
                // alpha is how far the control points sit along each end's tangent, chosen so the
                // cubic closely follows a span of at most 45 degrees.
                double alpha =
                        Math.sin(eta2 - eta1) * (Math.sqrt(4 + (3 * tanDiff2 * tanDiff2)) - 1) / 3;
                // The first control point goes forward from the start along its tangent, and the
                // second goes backward from the end along its tangent.
                double q1x = e1x + alpha * ep1x;
                double q1y = e1y + alpha * ep1y;
                double q2x = e2x - alpha * ep2x;
                double q2y = e2y - alpha * ep2y;

                path.cubicTo((float) q1x, (float) q1y, (float) q2x, (float) q2y, (float) e2x, (float) e2y);

                // Each segment's end becomes the next one's start, so the cubics join at shared
                // points and tangents.
                eta1 = eta2;
                e1x = e2x;
                e1y = e2y;
                ep1x = ep2x;
                ep1y = ep2y;
            }
        }

    }

    /**
     * Returns null only when the input string is null. An empty string gives an empty Path.
     */
    public static Path createPathFromPathData(String d) {
        Path path = new Path();
        PathSegment[] segments = createNodesFromPathData(d);
        if (segments != null) {
            // Holds the current x and y, the last control point x and y, and the subpath start x
            // and y between segments, all starting at the origin.
            float[] points = new float[6];
            // Starting from 'm' means a leading s, S, t or T finds no earlier curve to reflect.
            char lastInstruction = 'm', ins, insUpped;
            for (int i = 0; i < segments.length; i++) {
                ins = segments[i].type;
                insUpped = Character.toUpperCase(ins);
                float[] params = segments[i].params;
                float currentX = points[0];
                float currentY = points[1];
                float ctrlPointX = points[2];
                float ctrlPointY = points[3];
                int t;
                // t is the size of one parameter group, and the inner loop repeats the command for
                // each group. For example, "L1 2 3 4" draws two lines. A parameter count that is
                // not a multiple of t makes the last group read past the end of the array.
                switch (insUpped) {
                    case 'H':
                    case 'V':
                        t = 1;
                        break;
                    case 'C':
                        t = 6;
                        break;
                    case 'A':
                        t = 7;
                        break;
                    case 'S':
                    case 'Q':
                        t = 4;
                        break;
                    // Closing returns the current point to the start of the subpath, which moveTo
                    // and rMoveTo record in points[4] and points[5].
                    case 'Z':
                        path.close();
                        currentX = points[4];
                        currentY = points[5];
                        // A close command carries no parameters, so the loop below does not run
                        t = 2;
                        break;
                    default:
                        t = 2;
                }
                float ipx;
                float ipy;
                float cpx;
                float cpy;
                // The inner switch uses the original letter, so upper case is absolute and lower
                // case is relative to the current point.
                for (int k = 0; k < params.length; k += t) {
                    switch (ins) {
                        case 'A':
                            // The parameters are rx, ry, x-axis rotation in degrees, the large-arc
                            // flag, the sweep flag, then the end x and y.
                            PathSegment.arcTo(path, currentX, currentY, params[k + 5], params[k + 6], params[k + 0], params[k + 1], params[k + 2], params[k + 3] != 0, params[k + 4] != 0);
                            currentX = params[k + 5];
                            currentY = params[k + 6];
                            ctrlPointX = currentX;
                            ctrlPointY = currentY;
                            break;
                        case 'M':
                            cpx = params[k + 0];
                            cpy = params[k + 1];
                            path.moveTo(currentX = cpx, currentY = cpy);
                            // Saves the subpath start so that a later Z can return to it.
                            points[4] = currentX;
                            points[5] = currentY;
                            break;
                        case 'Q':
                            // Keeps the control point so that a following T or t can reflect it.
                            path.quadTo(ctrlPointX = params[k], ctrlPointY = params[k + 1], cpx = params[k + 2], cpy = params[k + 3]);
                            currentX = params[k + 2];
                            currentY = params[k + 3];
                            break;
                        case 'C':
                            path.cubicTo(params[k + 0], params[k + 1],
                                    params[k + 2], params[k + 3], params[k + 4], params[k + 5]);
                            currentX = params[k + 4];
                            currentY = params[k + 5];
                            ctrlPointX = params[k + 2];
                            ctrlPointY = params[k + 3];
                            break;
                        case 'H':
                            cpx = params[k + 0];
                            path.lineTo(currentX = cpx, currentY);
                            break;
                        case 'V':
                            cpy = params[k + 0];
                            path.lineTo(currentX, currentY = cpy);
                            break;
                        case 'Z':
                            path.close();
                            break;
                        case 'L':
                            cpx = params[k + 0];
                            cpy = params[k + 1];
                            path.lineTo(currentX = cpx, currentY = cpy);
                            break;
                        case 'm':
                            // The subpath start is stored in absolute terms even though the move
                            // is relative.
                            path.rMoveTo(cpx = params[k + 0], cpy = params[k + 1]);
                            currentX += cpx;
                            currentY += cpy;
                            points[4] = currentX;
                            points[5] = currentY;
                            break;
                        case 'z':
                            path.close();
                            break;
                        case 'a':
                            // The relative endpoint is made absolute before arcTo, which works in
                            // absolute coordinates only.
                            PathSegment.arcTo(path, currentX, currentY, params[k + 5] + currentX, params[k + 6] + currentY, params[k + 0], params[k + 1], params[k + 2], params[k + 3] != 0, params[k + 4] != 0);
                            currentX += params[k + 5];
                            currentY += params[k + 6];
                            ctrlPointX = currentX;
                            ctrlPointY = currentY;
                            break;
                        case 'c':
                            path.rCubicTo(params[k + 0], params[k + 1],
                                    params[k + 2], params[k + 3], params[k + 4], params[k + 5]);
                            // Control points are stored in absolute terms, so a mixed sequence
                            // such as c followed by S reflects correctly.
                            ctrlPointX = currentX + params[k + 2];
                            ctrlPointY = currentY + params[k + 3];
                            currentX += params[k + 4];
                            currentY += params[k + 5];
                            break;
                        case 'h':
                            path.rLineTo(params[k + 0], 0.0f);
                            currentX += params[k + 0];
                            break;
                        case 'l':
                            path.rLineTo(params[k + 0], params[k + 1]);
                            currentX += params[k + 0];
                            currentY += params[k + 1];
                            break;
                        case 'v':
                            path.rLineTo(0.0f, params[k + 0]);
                            currentY += params[k + 0];
                            break;
                        case 's':
                            // Reflect last instruction's control point over the current one.
                            // Without a preceding cubic curve, the current point is used.
                            ipx = 0;
                            ipy = 0;
                            // Computes the reflection relative to the current point. For example,
                            // current (10, 10) and control (8, 6) give (2, 4), which is absolute
                            // (12, 14).
                            if (lastInstruction == 'c' || lastInstruction == 's' || lastInstruction == 'C' || lastInstruction == 'S') {
                                ipy = currentY - ctrlPointY;
                                ipx = currentX - ctrlPointX;
                            }
                            path.rCubicTo(ipx, ipy, params[k + 0], params[k + 1], params[k + 2], params[k + 3]);
                            ctrlPointX = currentX + params[k + 0];
                            ctrlPointY = currentY + params[k + 1];
                            currentX += params[k + 2];
                            currentY += params[k + 3];
                            break;
                        case 'q':
                            path.rQuadTo(params[k + 0], params[k + 1], params[k + 2], params[k + 3]);
                            ctrlPointX = currentX + params[k + 0];
                            ctrlPointY = currentY + params[k + 1];
                            currentX += params[k + 2];
                            currentY += params[k + 3];
                            break;
                        case 't':
                            ipx = 0;
                            ipy = 0;
                            if (lastInstruction == 'q' || lastInstruction == 't' || lastInstruction == 'Q' || lastInstruction == 'T') {
                                ipx = currentX - ctrlPointX;
                                ipy = currentY - ctrlPointY;
                            }
                            path.rQuadTo(ipx, ipy, params[k + 0], params[k + 1]);
                            // Stores the reflected control point in absolute terms so that a chain
                            // of t commands keeps reflecting.
                            ctrlPointX = ipx + currentX;
                            ctrlPointY = ipy + currentY;
                            currentX += params[k + 0];
                            currentY += params[k + 1];
                            break;
                        case 'T':
                            // currentX and currentY are reused to hold the reflected control
                            // point. For example, current 10 and control 8 give 12. With no
                            // earlier quadratic, the control point is the current point.
                            if (lastInstruction == 'q' || lastInstruction == 't' || lastInstruction == 'Q' || lastInstruction == 'T') {
                                currentX = 2 * currentX - ctrlPointX;
                                currentY = 2 * currentY - ctrlPointY;
                            }
                            path.quadTo(currentX, currentY, params[k + 0], params[k + 1]);
                            ctrlPointX = currentX;
                            ctrlPointY = currentY;
                            currentX = params[k + 0];
                            currentY = params[k + 1];
                            break;
                        case 'S':
                            // cpy holds the x and cpx holds the y of the first control point,
                            // which is the current point unless an earlier cubic allows a
                            // reflection.
                            cpx = currentY;
                            cpy = currentX;
                            if (lastInstruction == 'c' || lastInstruction == 's' || lastInstruction == 'C' || lastInstruction == 'S') {
                                cpx = 2 * currentY - ctrlPointY;
                                cpy = 2 * currentX - ctrlPointX;
                            }
                            path.cubicTo(cpy, cpx,
                                    ctrlPointX = params[k + 0], ctrlPointY = params[k + 1], currentX = params[k + 2], currentY = params[k + 3]);
                            ctrlPointX = params[k + 0];
                            ctrlPointY = params[k + 1];
                            currentX = params[k + 2];
                            currentY = params[k + 3];
                            break;
                    }
                    // The letter is updated after each group, so repeated s or t groups inside one
                    // segment reflect the group before them.
                    lastInstruction = ins;
                }
                // Writes the state back for the next segment. For Z, this also stores the subpath
                // start as the new current point.
                points[0] = currentX;
                points[1] = currentY;
                points[2] = ctrlPointX;
                points[3] = ctrlPointY;
                // Also covers segments with no parameters, such as Z, whose inner loop never runs.
                lastInstruction = ins;
            }
            return path;
        }
        return null;

    }

    /**
     * Cuts the data before each ASCII letter other than an exponent e or E into segments, each holding one command letter and
     * its numbers. Returns null for null input, and blank pieces are dropped.
     */
    private static PathSegment[] createNodesFromPathData(String pathData) {
        if (pathData == null) {
            return null;
        }
        int start = 0;
        // Starting at 1 stops the first command letter from counting as a cut point.
        int end = 1;

        ArrayList<PathSegment> list = new ArrayList<>();
        while (end < pathData.length()) {
            end = nextStart(pathData, end);
            String s = pathData.substring(start, end).trim();
            if (s.length() > 0) {
                float[] val = getFloats(s);
                list.add(new PathSegment(s.charAt(0), val));
            }
            start = end;
            end++;
        }
        // A lone letter left at the very end gets a segment with no numbers. For example, "M1 2Z"
        // yields M [1, 2] and then Z [].
        if ((end - start) == 1 && start < pathData.length()) {
            float[] val = new float[0];

            list.add(new PathSegment(pathData.charAt(start), val));
        }
        return list.toArray(new PathSegment[list.size()]);
    }

    /**
     * Returns the index of the next ASCII letter other than e or E at or after end, or the length if there is none.
     */
    private static int nextStart(String s, int end) {
        // (c − 'A') * (c − 'Z') ≤ 0 holds exactly when c lies between 'A' and 'Z'. The same test
        // is used for lower case.
        char c = 0;
        while (end < s.length()) {
            c = s.charAt(end);
            // Any ASCII letter other than an exponent e or E starts the next command
            if ((((c) - 'A') * (c - 'Z') <= 0 || ((c) - 'a') * (c - 'z') <= 0) && c != 'e' && c != 'E') {
                return end;
            }
            end++;
        }

        return end;
    }

    /**
     * Reads the numbers after the command letter of one segment. A token that Float.parseFloat
     * rejects is logged and the exception is rethrown.
     */
    private static float[] getFloats(String s) {
        try {
            float[] results = null;
            // Close commands take no numbers.
            if (s.charAt(0) == 'z' | s.charAt(0) == 'Z') {
                results = new float[0];
                return results;
            }
            // The piece's length bounds how many numbers it can hold. The array is trimmed to the
            // real count on return.
            results = new float[s.length()];
            int count = 0;

            // Skip the command letter
            int startPosition = 1;
            int endPosition = startPosition;
            int length = s.length();
            boolean breakParse;
            while (startPosition < length) {
                breakParse = false;


                while (endPosition < s.length()) {
                    char c = s.charAt(endPosition);
                    // Spaces and commas end a number. Repeated separators give empty tokens, which
                    // the check below skips.
                    if (c == ' ' || c == ',') {
                        break;
                    }
                    // A minus sign inside a number starts the next number, unless it follows an exponent
                    if (c == '-') {
                        // For example, "l-1-2" splits into -1 and -2, while "1e-3" stays one
                        // number.
                        if (endPosition != startPosition && s.charAt(endPosition - 1) != 'e'
                                && s.charAt(endPosition - 1) != 'E') {
                            breakParse = true;
                            break;
                        }
                    }

                    endPosition++;
                }
                if (startPosition < endPosition) {
                    results[count++] = Float.parseFloat(
                            s.substring(startPosition, endPosition));
                }
                // After a minus split, the next token starts on the minus itself. Otherwise, the
                // separator is skipped.
                if (breakParse) {
                    startPosition = endPosition;
                } else {
                    startPosition = endPosition + 1;
                }
                endPosition = startPosition;
            }
            return Arrays.copyOf(results, count);
        } catch (NumberFormatException e) {
            Log.e(TAG, "error in parsing \"" + s + "\"");
            throw e;
        }

    }
}
