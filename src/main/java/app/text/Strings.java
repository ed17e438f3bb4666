/*
 * Collects small static helpers that concatenate strings and numbers, append to a caller's
 * StringBuilder, log or wrap errors with built messages, and store derived floats in a
 * LongFloatMap. The methods keep no state; those taking a StringBuilder append to that same
 * builder, so the caller sees the added text afterwards.
 */
package app.text;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ext.lib.player.WrappedError;
import app.ext.lib.player.util.Logger;
import app.ext.lib.services.remote.RemoteInterface;

import com.google.android.gms.internal.ads.zzbzo;

import lib.collect.primitive.maps.LongFloatMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * String manipulation and formatting helpers.
 */
public class Strings {

    /**
     * Concatenation uses the fragment's toString, and a null fragment or string becomes the text
     * "null".
     */
    public static String concatFragment(String a, Fragment b, String c) {
        return a + b + c;
    }

    public static String concatIntStringInt(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    /**
     * With an empty b this only converts a, e.g. 42 and "" give "42"; text already in sb stays in
     * front.
     */
    public static String appendIntAndString(StringBuilder sb, int a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static StringBuilder buildString(String a) {
        return new StringBuilder().append(a);
    }

    public static void logConcat(String a, String b, String tag) {
        Logger.log(tag, a + b);
    }

    public static StringBuilder buildFiveStrings(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder buildFiveParts(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static void logAppended(StringBuilder sb, String a, String tag) {
        sb.append(a);
        Logger.log(tag, sb.toString());
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder buildLongMiddle(String a, long b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * Hands tag and error to zzbzo.zzh, then returns a new RemoteException with no message or
     * cause for the caller to throw.
     */
    public static RemoteException remoteError(String tag, Throwable e) {
        zzbzo.zzh(tag, e);
        return new RemoteException();
    }

    public static String appendStringAndLong(StringBuilder sb, String a, long b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static void logConcatInt(String a, int b, String tag) {
        Logger.log(tag, a + b);
    }

    /**
     * Reads a remote interface from the parcel and recycles the parcel.
     */
    public static RemoteInterface readInterface(Parcel in) {
        RemoteInterface result = RemoteInterface.Stub.asInterface(in.readStrongBinder());
        // After recycling, the caller must not read the parcel again.
        in.recycle();
        return result;
    }

    public static int diffProduct(int a, int b, int c, int d) {
        // Example: a=2, b=3, c=4, d=30 gives 30 - 5*4 = 10; int arithmetic wraps silently on
        // overflow.
        return d - (a + b) * c;
    }

    public static float applyScaledValue(float a, float b, float c, LongFloatMap d, long t, float value, float e) {
        // Stores a*b+c under key t, e.g. 2*3+1 = 7; the returned value*e does not depend on what
        // was stored.
        d.put(t, a * b + c);
        return value * e;
    }

    public static WrappedError wrapErrorWithTag(String a, long b, String c, Throwable e) {
        return WrappedError.of(a + b + c, e);
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static float applyNegatedOffset(float a, float b, float c, LongFloatMap d, long t, float value, float e) {
        // Like applyScaledValue with the product subtracted: a=2, b=3, c=10 stores 4.
        d.put(t, c - a * b);
        return value * e;
    }

    public static float applyPairOffsets(float a, float b, LongFloatMap c, long t1, float value1, float d, long t2, float value2, float e) {
        // Writes a+b under t1 and value1+d under t2, then returns value2 - e, which depends on
        // neither write.
        c.put(t1, a + b);
        c.put(t2, value1 + d);
        return value2 - e;
    }

    public static float scaleAndOffset(LongFloatMap a, long t, float b, float c) {
        return a.get(t) * b + c;
    }

    public static String concatInt(String a, int b) {
        return a + b;
    }

    public static StringBuilder buildIntString(String a, int b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static String concatIntString(String a, int b, String c) {
        return a + b + c;
    }

    public static WrappedError wrapError(String a, int b, Throwable e) {
        return WrappedError.of(a + b, e);
    }

    public static String concatLong(String a, long b) {
        return a + b;
    }

    public static void logFragment(StringBuilder sb, Fragment fragment, String tag) {
        sb.append(fragment);
        // Logs at debug level through android.util.Log, unlike the other log helpers, which go
        // through Logger.
        Log.d(tag, sb.toString());
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String c) {
        sb.append(parser.getPositionDescription());
        sb.append(c);
        return sb.toString();
    }

    public static String appendRecyclerState(RecyclerView rv, StringBuilder sb) {
        sb.append(rv.k());
        return sb.toString();
    }

    public static int hashScaled(String text, int a, int b) {
        // String.hashCode can be negative, and the sum and product wrap on overflow; e.g. "a"
        // hashes to 97, so a=3, b=2 gives 200.
        return (text.hashCode() + a) * b;
    }
}
