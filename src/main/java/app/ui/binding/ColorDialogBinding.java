/*
 * Inflates the color dialog layout and collects the root plus 23 child views into one object, so
 * callers reach each view through a field instead of searching the tree again. The static inflate
 * method looks up every required view by resource id in a fixed order. At the first one that is
 * absent it stops and throws a NullPointerException naming it. When all are present it passes them
 * to the constructor, which only stores them. The fields come in groups of five per kind, numbered
 * 1 to 4 plus a shadow entry, and each group maps onto ids with the same numbering.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvitec.videorecorder.R;

/**
 * The class is final and exposes only public final fields, so once built, a binding's set of view
 * references cannot be swapped. The views they point to remain fully mutable.
 */
public final class ColorDialogBinding {

    /**
     * The inflated root itself, cast to RelativeLayout. Because inflate attaches it to no parent,
     * the holder of the binding must place it in a window or parent view before it is shown.
     */
    public final RelativeLayout rootLayout;
    /**
     * This and the next four fields come from ids layout_border_color_1 to layout_border_color_4
     * and layout_border_color_shadow. The digit in the field name matches the digit in the id.
     */
    public final RelativeLayout borderColorLayout1;
    public final RelativeLayout borderColorLayout2;
    public final RelativeLayout borderColorLayout3;
    public final RelativeLayout borderColorLayout4;
    public final RelativeLayout borderColorShadowLayout;
    /**
     * This and the next four fields come from ids layout_color_1 to layout_color_4 and
     * layout_color_shadow, typed as LinearLayout.
     */
    public final LinearLayout colorLayout1;
    public final LinearLayout colorLayout2;
    public final LinearLayout colorLayout3;
    public final LinearLayout colorLayout4;
    public final LinearLayout colorShadowLayout;
    /**
     * This is a separate field from rootLayout: it holds whichever view carries id layout_parent,
     * found by searching down from the root.
     */
    public final RelativeLayout parentLayout;
    public final ScrollView scrollView;
    /**
     * This unnumbered label comes from tv_color, while the five labels after it come from
     * tv_color_1 to tv_color_4 and tv_color_shadow.
     */
    public final TextView colorLabel;
    public final TextView colorLabel1;
    public final TextView colorLabel2;
    public final TextView colorLabel3;
    public final TextView colorLabel4;
    public final TextView colorLabelShadow;
    /**
     * These five are typed as plain View, so any view class carrying ids view_color_1 to
     * view_color_4 or view_color_shadow is accepted without a cast failure.
     */
    public final View colorView1;
    public final View colorView2;
    public final View colorView3;
    public final View colorView4;
    public final View colorViewShadow;

    /**
     * Each findViewById result is tested before the next lookup runs, giving a fixed order: the
     * border layouts, the color layouts, the parent layout, the scroll view, the labels and
     * finally the color views. Only when all 23 lookups succeed is a binding returned. Otherwise
     * the method records the name of the first view that came back null and throws, so views later
     * in the order are never searched. If several views are missing, only the earliest one is
     * reported.
     */
    public static ColorDialogBinding inflate(LayoutInflater layoutInflater) {
        // With a null root and attachToRoot false, the inflated tree belongs to no parent, and the
        // root element's layout_ attributes are not resolved against a parent. Calling this twice
        // yields two independent view trees.
        View rootView = layoutInflater.inflate(R.layout.dialog_set_color, null, false);
        // findViewById is generic, so this assignment casts the result. If the id sits on a view
        // of another class, a ClassCastException is thrown here rather than the missing-view
        // exception below.
        RelativeLayout borderColorLayout1 = rootView.findViewById(R.id.layout_border_color_1);
        // This stays unassigned on the success path, because that path returns. Every else branch,
        // and the line after each innermost return, sets it before control reaches the throw, so
        // the throw always has a name.
        String missingViewId;
        if (borderColorLayout1 != null) {
            RelativeLayout borderColorLayout2 = rootView.findViewById(R.id.layout_border_color_2);
            if (borderColorLayout2 != null) {
                RelativeLayout borderColorLayout3 = rootView.findViewById(R.id.layout_border_color_3);
                if (borderColorLayout3 != null) {
                    RelativeLayout borderColorLayout4 = rootView.findViewById(R.id.layout_border_color_4);
                    if (borderColorLayout4 != null) {
                        RelativeLayout borderColorShadowLayout = rootView.findViewById(R.id.layout_border_color_shadow);
                        if (borderColorShadowLayout != null) {
                            // From this lookup on, a missing LinearLayout is reported with a name
                            // starting layoutColor rather than layoutBorderColor, keeping the
                            // camel-case form of the id.
                            LinearLayout colorLayout1 = rootView.findViewById(R.id.layout_color_1);
                            if (colorLayout1 != null) {
                                LinearLayout colorLayout2 = rootView.findViewById(R.id.layout_color_2);
                                if (colorLayout2 != null) {
                                    LinearLayout colorLayout3 = rootView.findViewById(R.id.layout_color_3);
                                    if (colorLayout3 != null) {
                                        LinearLayout colorLayout4 = rootView.findViewById(R.id.layout_color_4);
                                        if (colorLayout4 != null) {
                                            LinearLayout colorShadowLayout = rootView.findViewById(R.id.layout_color_shadow);
                                            if (colorShadowLayout != null) {
                                                RelativeLayout parentLayout = rootView.findViewById(R.id.layout_parent);
                                                if (parentLayout != null) {
                                                    ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
                                                    if (scrollView != null) {
                                                        // Labels are searched only after the scroll view is
                                                        // found. For example, if scroll_view and tv_color
                                                        // are both absent, only "scrollView" is reported.
                                                        TextView colorLabel = rootView.findViewById(R.id.tv_color);
                                                        if (colorLabel != null) {
                                                            TextView colorLabel1 = rootView.findViewById(R.id.tv_color_1);
                                                            if (colorLabel1 != null) {
                                                                TextView colorLabel2 = rootView.findViewById(R.id.tv_color_2);
                                                                if (colorLabel2 != null) {
                                                                    TextView colorLabel3 = rootView.findViewById(R.id.tv_color_3);
                                                                    if (colorLabel3 != null) {
                                                                        TextView colorLabel4 = rootView.findViewById(R.id.tv_color_4);
                                                                        if (colorLabel4 != null) {
                                                                            TextView colorLabelShadow = rootView.findViewById(R.id.tv_color_shadow);
                                                                            if (colorLabelShadow != null) {
                                                                                // The color views are searched last, so a missing
                                                                                // view_color_1 is reported only when every layout
                                                                                // and label before it was found.
                                                                                View colorView1 = rootView.findViewById(R.id.view_color_1);
                                                                                if (colorView1 != null) {
                                                                                    View colorView2 = rootView.findViewById(R.id.view_color_2);
                                                                                    if (colorView2 != null) {
                                                                                        View colorView3 = rootView.findViewById(R.id.view_color_3);
                                                                                        if (colorView3 != null) {
                                                                                            View colorView4 = rootView.findViewById(R.id.view_color_4);
                                                                                            if (colorView4 != null) {
                                                                                                View colorViewShadow = rootView.findViewById(R.id.view_color_shadow);
                                                                                                if (colorViewShadow != null) {
                                                                                                    // The root is cast to RelativeLayout, so the layout
                                                                                                    // file's top element must be a RelativeLayout or
                                                                                                    // this throws ClassCastException. Many constructor
                                                                                                    // parameters share a type, so swapping two arguments
                                                                                                    // of the same type would compile and silently bind
                                                                                                    // the wrong views. The argument order must therefore
                                                                                                    // match the parameter list exactly.
                                                                                                    return new ColorDialogBinding((RelativeLayout) rootView, borderColorLayout1,
                                                                                                            borderColorLayout2, borderColorLayout3, borderColorLayout4,
                                                                                                            borderColorShadowLayout, colorLayout1, colorLayout2, colorLayout3,
                                                                                                            colorLayout4, colorShadowLayout, parentLayout, scrollView,
                                                                                                            colorLabel, colorLabel1, colorLabel2, colorLabel3, colorLabel4,
                                                                                                            colorLabelShadow, colorView1, colorView2, colorView3, colorView4,
                                                                                                            colorViewShadow);
                                                                                                }
                                                                                                // This is reached only when view_color_shadow was
                                                                                                // null, since the branch above returns whenever it
                                                                                                // is present. That is why no else is needed here.
                                                                                                missingViewId = "viewColorShadow";
                                                                                            } else {
                                                                                                missingViewId = "viewColor4";
                                                                                            }
                                                                                        } else {
                                                                                            missingViewId = "viewColor3";
                                                                                        }
                                                                                    } else {
                                                                                        missingViewId = "viewColor2";
                                                                                    }
                                                                                } else {
                                                                                    missingViewId = "viewColor1";
                                                                                }
                                                                            } else {
                                                                                missingViewId = "tvColorShadow";
                                                                            }
                                                                        } else {
                                                                            missingViewId = "tvColor4";
                                                                        }
                                                                    } else {
                                                                        missingViewId = "tvColor3";
                                                                    }
                                                                } else {
                                                                    missingViewId = "tvColor2";
                                                                }
                                                            } else {
                                                                missingViewId = "tvColor1";
                                                            }
                                                        } else {
                                                            missingViewId = "tvColor";
                                                        }
                                                    } else {
                                                        // A missing scroll_view is reported as "scrollView":
                                                        // each recorded name is the camel-case form of the
                                                        // id looked up at that level.
                                                        missingViewId = "scrollView";
                                                    }
                                                } else {
                                                    missingViewId = "layoutParent";
                                                }
                                            } else {
                                                missingViewId = "layoutColorShadow";
                                            }
                                        } else {
                                            missingViewId = "layoutColor4";
                                        }
                                    } else {
                                        missingViewId = "layoutColor3";
                                    }
                                } else {
                                    missingViewId = "layoutColor2";
                                }
                            } else {
                                missingViewId = "layoutColor1";
                            }
                        } else {
                            missingViewId = "layoutBorderColorShadow";
                        }
                    } else {
                        missingViewId = "layoutBorderColor4";
                    }
                } else {
                    missingViewId = "layoutBorderColor3";
                }
            } else {
                missingViewId = "layoutBorderColor2";
            }
        } else {
            // This is the outermost failure: layout_border_color_1 is the first lookup, so its
            // absence is reported before anything else is searched.
            missingViewId = "layoutBorderColor1";
        }
        // The message is built from the recorded name. For example, if layout_color_3 is absent
        // but everything before it exists, the text is "Missing required view with ID:
        // layoutColor3". Callers that let this propagate see a NullPointerException, not an
        // inflation error.
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewId));
    }

    /**
     * The constructor is public and does no checking, so a null or wrong view passed here is
     * stored as is. Only the inflate path guarantees that every field is non-null.
     */
    public ColorDialogBinding(
            RelativeLayout rootLayout,
            RelativeLayout borderColorLayout1,
            RelativeLayout borderColorLayout2,
            RelativeLayout borderColorLayout3,
            RelativeLayout borderColorLayout4,
            RelativeLayout borderColorShadowLayout,
            LinearLayout colorLayout1,
            LinearLayout colorLayout2,
            LinearLayout colorLayout3,
            LinearLayout colorLayout4,
            LinearLayout colorShadowLayout,
            RelativeLayout parentLayout,
            ScrollView scrollView,
            TextView colorLabel,
            TextView colorLabel1,
            TextView colorLabel2,
            TextView colorLabel3,
            TextView colorLabel4,
            TextView colorLabelShadow,
            View colorView1,
            View colorView2,
            View colorView3,
            View colorView4,
            View colorViewShadow
    ) {
        // Fields are assigned in declaration order, one to one with the parameters. Each parameter
        // goes to the field of the same name.
        this.rootLayout = rootLayout;
        this.borderColorLayout1 = borderColorLayout1;
        this.borderColorLayout2 = borderColorLayout2;
        this.borderColorLayout3 = borderColorLayout3;
        this.borderColorLayout4 = borderColorLayout4;
        this.borderColorShadowLayout = borderColorShadowLayout;
        this.colorLayout1 = colorLayout1;
        this.colorLayout2 = colorLayout2;
        this.colorLayout3 = colorLayout3;
        this.colorLayout4 = colorLayout4;
        this.colorShadowLayout = colorShadowLayout;
        this.parentLayout = parentLayout;
        this.scrollView = scrollView;
        this.colorLabel = colorLabel;
        this.colorLabel1 = colorLabel1;
        this.colorLabel2 = colorLabel2;
        this.colorLabel3 = colorLabel3;
        this.colorLabel4 = colorLabel4;
        this.colorLabelShadow = colorLabelShadow;
        this.colorView1 = colorView1;
        this.colorView2 = colorView2;
        this.colorView3 = colorView3;
        this.colorView4 = colorView4;
        this.colorViewShadow = colorViewShadow;
    }
}
