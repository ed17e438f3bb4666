/*
 * Builds and shows a dialog of aspect-ratio labels and reports the chosen ratio to a callback as a
 * width and height pair. g(Bundle) inflates dialog_ratio_picker and checks that every required
 * view is present, then wraps the views in a RatioViewHolder and shows the dialog. After that it
 * bolds the label matching EditorDefaults.videoRatio, applies theme backgrounds and text styling,
 * registers this object as the click listener of layout_parent and of every label, and slides the
 * scroll view in. onClick then does one of three things. It calls a(false, false) and passes a
 * ratio to the callback, swaps which group of labels is visible, or shows a toast when the screen
 * width is below 1080 for the 1:2 and 2:1 ratios.
 */
package app.background;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvitec.videorecorder.R;

import app.editor.RatioSelectListener;
import app.editor.config.EditorDefaults;
import app.ui.binding.RatioViewHolder;
import app.ui.listener.RatioHost;
import app.util.ViewUtils;
import f.j.d.c_2;

/**
 * Acts as its own click listener, so one onClick serves every view in the picker.
 */
public class RatioPickerDialog extends c_2 implements View.OnClickListener {
    /**
     * The callback must also implement RatioSelectListener, because every ratio click casts it to
     * that type. If it does not, the click throws ClassCastException.
     */
    public final RatioHost callback;

    /**
     * Assigned during dialog creation and reused by onClick for the screen width and the toast. It
     * is null until the dialog is built.
     */
    public Activity activity;
    /**
     * Filled during dialog creation, so onClick relies on the dialog having been built first.
     */
    public RatioViewHolder ratioViews;

    public RatioPickerDialog(RatioHost callback) {
        this.callback = callback;
    }

    /**
     * Each missing view ID throws NullPointerException naming the field, before anything is shown
     * or stored in ratioViews.
     */
    @Override
    public Dialog g(Bundle savedInstanceState) {
        activity = g();
        // The dialog is created with the dialog_anim_fade_in_out style through
        // ViewUtils.createDialog.
        Dialog dialog = ViewUtils.createDialog(activity, R.style.dialog_anim_fade_in_out);
        // Inflated without a parent and without attaching it. The dialog receives the root through
        // setContentView below.
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_ratio_picker, null, false);
        // Bind the inflated views, failing on the first one that is missing
        RelativeLayout layoutParent = (RelativeLayout) view.findViewById(R.id.layout_parent);
        if (layoutParent == null) {
            throw new NullPointerException("Missing required view with ID: layoutParent");
        }
        HorizontalScrollView scrollView = (HorizontalScrollView) view.findViewById(R.id.scroll_view);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: scrollView");
        }
        TextView tvRatio11 = (TextView) view.findViewById(R.id.tv_ratio_11);
        if (tvRatio11 == null) {
            throw new NullPointerException("Missing required view with ID: tvRatio11");
        }
        TextView tvRatio12 = (TextView) view.findViewById(R.id.tv_ratio_12);
        if (tvRatio12 == null) {
            throw new NullPointerException("Missing required view with ID: tvRatio12");
        }
        TextView tvRatio169 = (TextView) view.findViewById(R.id.tv_ratio_169);
        if (tvRatio169 == null) {
            throw new NullPointerException("Missing required view with ID: tvRatio169");
        }
        TextView tvRatio21 = (TextView) view.findViewById(R.id.tv_ratio_21);
        if (tvRatio21 == null) {
            throw new NullPointerException("Missing required view with ID: tvRatio21");
        }
        TextView tvRatio23 = (TextView) view.findViewById(R.id.tv_ratio_23);
        if (tvRatio23 == null) {
            throw new NullPointerException("Missing required view with ID: tvRatio23");
        }
        TextView tvRatio32 = (TextView) view.findViewById(R.id.tv_ratio_32);
        if (tvRatio32 == null) {
            throw new NullPointerException("Missing required view with ID: tvRatio32");
        }
        TextView tvRatio34 = (TextView) view.findViewById(R.id.tv_ratio_34);
        if (tvRatio34 == null) {
            throw new NullPointerException("Missing required view with ID: tvRatio34");
        }
        TextView tvRatio43 = (TextView) view.findViewById(R.id.tv_ratio_43);
        if (tvRatio43 == null) {
            throw new NullPointerException("Missing required view with ID: tvRatio43");
        }
        TextView tvRatio916 = (TextView) view.findViewById(R.id.tv_ratio_916);
        if (tvRatio916 == null) {
            throw new NullPointerException("Missing required view with ID: tvRatio916");
        }
        TextView tvRatioMore = (TextView) view.findViewById(R.id.tv_ratio_more);
        if (tvRatioMore == null) {
            throw new NullPointerException("Missing required view with ID: tvRatioMore");
        }
        // The root of the inflated layout is cast to RelativeLayout, so the layout's top element
        // must be one or this throws ClassCastException.
        ratioViews = new RatioViewHolder((RelativeLayout) view, layoutParent, scrollView, tvRatio11, tvRatio12,
                tvRatio169, tvRatio21, tvRatio23, tvRatio32, tvRatio34, tvRatio43, tvRatio916, tvRatioMore);
        dialog.setContentView(ratioViews.rootView);
        // The window's default background is replaced with a transparent one, so only the layout's
        // own drawables are painted.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is already showing before the bolding, styling, listeners and animation below
        // are applied to its views.
        dialog.show();
        // EditorDefaults.videoRatio is matched against the ratio written as its digits without
        // the colon, so 169 bolds 16:9 and 916 bolds 9:16. Any other value leaves every label in
        // normal weight, and the more button is never bolded.
        switch (EditorDefaults.videoRatio) {
            // Each case breaks, so at most one label ends up bold.
            case 11:
                ratioViews.tvRatio11.setTypeface(null, Typeface.BOLD);
                break;
            case 169:
                ratioViews.tvRatio169.setTypeface(null, Typeface.BOLD);
                break;
            case 43:
                ratioViews.tvRatio43.setTypeface(null, Typeface.BOLD);
                break;
            case 32:
                ratioViews.tvRatio32.setTypeface(null, Typeface.BOLD);
                break;
            case 21:
                ratioViews.tvRatio21.setTypeface(null, Typeface.BOLD);
                break;
            case 12:
                ratioViews.tvRatio12.setTypeface(null, Typeface.BOLD);
                break;
            case 23:
                ratioViews.tvRatio23.setTypeface(null, Typeface.BOLD);
                break;
            case 34:
                ratioViews.tvRatio34.setTypeface(null, Typeface.BOLD);
                break;
            case 916:
                ratioViews.tvRatio916.setTypeface(null, Typeface.BOLD);
                break;
        }
        // The scroll view's background must be a LayerDrawable, or this cast throws
        // ClassCastException.
        ViewUtils.tintBackground(activity, (LayerDrawable) ratioViews.scrollView.getBackground());
        // Each label, including the more label, gets bg_ratio when ViewUtils.isLightTheme is true
        // and bg_ratio_dark otherwise. The theme check is repeated for every label.
        ratioViews.tvRatio11.setBackgroundResource(ViewUtils.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        ratioViews.tvRatio169.setBackgroundResource(ViewUtils.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        ratioViews.tvRatio43.setBackgroundResource(ViewUtils.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        ratioViews.tvRatio32.setBackgroundResource(ViewUtils.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        ratioViews.tvRatio21.setBackgroundResource(ViewUtils.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        ratioViews.tvRatio12.setBackgroundResource(ViewUtils.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        ratioViews.tvRatio23.setBackgroundResource(ViewUtils.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        ratioViews.tvRatio34.setBackgroundResource(ViewUtils.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        ratioViews.tvRatio916.setBackgroundResource(ViewUtils.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        ratioViews.tvRatioMore.setBackgroundResource(ViewUtils.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);

        // All ten labels get the same ViewUtils text styling, applied after the bold typeface set
        // above.
        ViewUtils.styleTextView(activity, ratioViews.tvRatio11);
        ViewUtils.styleTextView(activity, ratioViews.tvRatio169);
        ViewUtils.styleTextView(activity, ratioViews.tvRatio43);
        ViewUtils.styleTextView(activity, ratioViews.tvRatio32);
        ViewUtils.styleTextView(activity, ratioViews.tvRatio21);
        ViewUtils.styleTextView(activity, ratioViews.tvRatio12);
        ViewUtils.styleTextView(activity, ratioViews.tvRatio23);
        ViewUtils.styleTextView(activity, ratioViews.tvRatio34);
        ViewUtils.styleTextView(activity, ratioViews.tvRatio916);
        ViewUtils.styleTextView(activity, ratioViews.tvRatioMore);

        // Clicks on layout_parent and on every label all come back to onClick below, which tells
        // them apart by view ID.
        ratioViews.layoutParent.setOnClickListener(this);
        ratioViews.tvRatio11.setOnClickListener(this);
        ratioViews.tvRatio169.setOnClickListener(this);
        ratioViews.tvRatio43.setOnClickListener(this);
        ratioViews.tvRatio32.setOnClickListener(this);
        ratioViews.tvRatio21.setOnClickListener(this);
        ratioViews.tvRatio12.setOnClickListener(this);
        ratioViews.tvRatio23.setOnClickListener(this);
        ratioViews.tvRatio34.setOnClickListener(this);
        ratioViews.tvRatio916.setOnClickListener(this);
        ratioViews.tvRatioMore.setOnClickListener(this);

        // The slide-up animation starts on the scroll view last, once its contents are configured.
        ViewUtils.startAnimation(activity, ratioViews.scrollView, R.anim.slide_up_in);

        return dialog;
    }

    /**
     * The switch uses R.id values as case labels, which this lint check reports as non-constant;
     * the annotation suppresses that warning.
     */
    @SuppressLint({"NonConstantResourceId"})
    public void onClick(View view) {
        // Each ratio case calls a(false, false) before passing width then height to the callback.
        // For example, 16:9 arrives as onRatioSelected(16, 9) and 9:16 as onRatioSelected(9, 16).
        switch (view.getId()) {
            // A click on layout_parent only calls a(false, false) and reports no ratio.
            case R.id.layout_parent:
                a(false, false);
                return;

            case R.id.tv_ratio_169:
                a(false, false);
                ((RatioSelectListener) callback).onRatioSelected(16, 9);
                return;

            case R.id.tv_ratio_11:
                a(false, false);
                ((RatioSelectListener) callback).onRatioSelected(1, 1);
                return;

            case R.id.tv_ratio_12:
                // The 1:2 and 2:1 ratios need a screen width of at least 1080. At a width of 720
                // the case breaks to the toast at the end, and neither a(false, false) nor the
                // callback runs. At exactly 1080 the ratio is reported.
                if (ViewUtils.getScreenWidth(activity) < 1080) break;
                a(false, false);
                ((RatioSelectListener) callback).onRatioSelected(1, 2);
                return;

            case R.id.tv_ratio_21:
                if (ViewUtils.getScreenWidth(activity) < 1080) break;
                a(false, false);
                ((RatioSelectListener) callback).onRatioSelected(2, 1);
                return;

            case R.id.tv_ratio_23:
                a(false, false);
                ((RatioSelectListener) callback).onRatioSelected(2, 3);
                return;

            case R.id.tv_ratio_32:
                a(false, false);
                ((RatioSelectListener) callback).onRatioSelected(3, 2);
                return;

            case R.id.tv_ratio_34:
                a(false, false);
                ((RatioSelectListener) callback).onRatioSelected(3, 4);
                return;

            case R.id.tv_ratio_43:
                a(false, false);
                ((RatioSelectListener) callback).onRatioSelected(4, 3);
                return;

            case R.id.tv_ratio_916:
                a(false, false);
                ((RatioSelectListener) callback).onRatioSelected(9, 16);
                return;

            // The more label swaps between two groups of labels. The first group is 1:1, 16:9, 4:3
            // and 3:2. The second group is 2:1, 1:2, 2:3, 3:4 and 9:16. The visibility of
            // tvRatio21 serves as the toggle state.
            case R.id.tv_ratio_more:
                // When 2:1 is GONE, the second group is shown, the first group is hidden, and the
                // label reads "<".
                if (ratioViews.tvRatio21.getVisibility() == View.GONE) {
                    ratioViews.tvRatioMore.setText("<");
                    ratioViews.tvRatio11.setVisibility(View.GONE);
                    ratioViews.tvRatio169.setVisibility(View.GONE);
                    ratioViews.tvRatio43.setVisibility(View.GONE);
                    ratioViews.tvRatio32.setVisibility(View.GONE);
                    ratioViews.tvRatio21.setVisibility(View.VISIBLE);
                    ratioViews.tvRatio12.setVisibility(View.VISIBLE);
                    ratioViews.tvRatio23.setVisibility(View.VISIBLE);
                    ratioViews.tvRatio34.setVisibility(View.VISIBLE);
                    ratioViews.tvRatio916.setVisibility(View.VISIBLE);
                    return;
                }
                // Otherwise the first group returns, the second group is hidden, and the label
                // reads ">". The more label itself never changes visibility.
                ratioViews.tvRatioMore.setText(">");
                ratioViews.tvRatio11.setVisibility(View.VISIBLE);
                ratioViews.tvRatio169.setVisibility(View.VISIBLE);
                ratioViews.tvRatio43.setVisibility(View.VISIBLE);
                ratioViews.tvRatio32.setVisibility(View.VISIBLE);
                ratioViews.tvRatio21.setVisibility(View.GONE);
                ratioViews.tvRatio12.setVisibility(View.GONE);
                ratioViews.tvRatio23.setVisibility(View.GONE);
                ratioViews.tvRatio34.setVisibility(View.GONE);
                ratioViews.tvRatio916.setVisibility(View.GONE);
                return;
            // Any unmatched ID returns without a toast.
            default:
                return;
        }
        // Reached only through break, from the 1:2 or 2:1 case when the screen width is below
        // 1080.
        ViewUtils.showToast(activity, a(R.string.aspect_ratio_not_supported));
    }
}
