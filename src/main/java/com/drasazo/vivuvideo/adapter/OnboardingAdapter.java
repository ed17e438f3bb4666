/*
 * Supplies three fixed onboarding pages to a ViewPager. Each page has an image, a title and a body
 * text, taken from three parallel resource arrays indexed by page position. Pages are built on
 * demand in instantiateItem, which returns the page View itself as the key object. destroyItem
 * removes that same View, and isViewFromObject depends on this by comparing identity.
 */
package com.drasazo.vivuvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.photo.PhotoLoadHelper;
import com.pelvitec.videorecorder.R;

public class OnboardingAdapter extends PagerAdapter {

    /**
     * The three arrays must keep equal length and matching order, since getCount uses only
     * listImage and every position indexes all three.
     */
    private final Integer[] listImage = new Integer[]{R.drawable.img_onboarding_1, R.drawable.img_onboarding_2, R.drawable.img_onboarding_3};
    private final Integer[] listTitle = new Integer[]{com.valdelix.R.string.vv_onboarding_title_1, com.valdelix.R.string.vv_onboarding_title_2, com.valdelix.R.string.vv_onboarding_title_3};
    private final Integer[] listContent = new Integer[]{com.valdelix.R.string.vv_onboarding_content_1, com.valdelix.R.string.vv_onboarding_content_2, com.valdelix.R.string.vv_onboarding_content_3};

    private final Context context;
    private final int imageWidth;
    private final int paddingText;

    public OnboardingAdapter(Context context, int imageWidth, int paddingText) {
        this.context = context;
        this.imageWidth = imageWidth;
        this.paddingText = paddingText;
    }

    @Override
    public int getCount() {
        return listImage.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's own layout_ attributes are not applied; the
        // page gets its layout params only when it is added to the ViewPager.
        View view = inflater.inflate(R.layout.item_onboarding, null);
        LinearLayout layoutText = view.findViewById(R.id.layout_text);
        ImageView iv = view.findViewById(R.id.iv);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);

        layoutText.setPadding(paddingText, 0, paddingText, 0);
        ThemeHelper.setTextViewBlack(context, tvTitle);
        ThemeHelper.setTextViewGray(context, tvContent);
        // The image is forced square, with imageWidth on both sides. requestLayout is needed
        // because editing the existing params in place does not trigger a new layout pass by
        // itself.
        iv.getLayoutParams().width = imageWidth;
        iv.getLayoutParams().height = imageWidth;
        iv.requestLayout();

        PhotoLoadHelper.loadPhotoCenterCrop(context, listImage[position], iv, false);
        tvTitle.setText(context.getString(listTitle[position]));
        tvContent.setText(context.getString(listContent[position]));

        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
