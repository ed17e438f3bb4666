/*
 * Cycles through a list of strings in a view switcher, sliding each new one up into view.
 * startAutoScroll shows the next string. When that string's marquee finishes, a message posted one
 * second later advances to the following string, so the text moves on only after each string has
 * scrolled. The private handler runs these steps on the thread it was created on and holds the
 * view only weakly. stopAutoScroll sets the stop flag and drops any queued steps, and subclasses
 * supply the marquee text view used for each child.
 */
package com.drasazo.vivuvideo.view.scrolltext;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.drasazo.vivuvideo.view.scrolltext.callback.IMarqueeListener;
import com.valdelix.R;
import com.valdelix.controller.AppController;
import com.valdelix.util.ColorUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseScrollTextView extends MarqueeSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * Message codes for the handler. Start clears the stop flag and shows a text, auto-scroll
     * advances unless stopped, and stop sets the flag and clears any pending start and auto-scroll
     * messages.
     */
    private static final int FLAG_START_AUTO_SCROLL = 1000;
    private static final int FLAG_AUTO_SCROLL = 1001;
    private static final int FLAG_STOP_AUTO_SCROLL = 1002;

    /**
     * Per instance, so stopping one view leaves the others scrolling.
     */
    private volatile boolean isStop = false;

    /**
     * Counts the texts shown since the last list change, and -1 means none yet. The shown item is
     * currentId modulo the list size, so with three items a currentId of 4 shows index 1.
     */
    private int currentId = -1;
    private ArrayList<String> textList;
    private Handler handler;
    private OnItemClickListener itemClickListener;

    public BaseScrollTextView(Context context) {
        this(context, null);
    }

    public BaseScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        textList = new ArrayList<>();
        handler = new MyHandler(this);

        setFactory(this);
        setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_out));
    }

    /**
     * The list is copied, and resetting currentId makes the next step show the first item again.
     */
    public void setTextList(List<String> textList) {
        this.textList.clear();
        this.textList.addAll(textList);

        currentId = -1;
    }

    /**
     * The message is queued, so the first text appears on the handler's next turn rather than
     * within this call.
     */
    public void startAutoScroll() {
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }

    public void stopAutoScroll() {
        // The stop runs at once, so isStop is true before this returns.
        handler.dispatchMessage(Message.obtain(handler, FLAG_STOP_AUTO_SCROLL));
        stopText();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public abstract MarqueeTextView makeTextView();

    @Override
    public View makeView() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());

        final MarqueeTextView textView = makeTextView();

        // The pixel size is passed with COMPLEX_UNIT_PX so that it is not scaled a second time.
        textView.setTextColor(AppController.isLightTheme(getContext()) ? ColorUtils.getColor(getContext(), com.pelvitec.videorecorder.R.color.text) : Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_large));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Clicks before any text has been shown are ignored, since currentId is still
                    // -1.
                    if (textList.size() > 0 && currentId != -1) {
                        int index = currentId % textList.size();
                        itemClickListener.onItemClick(index);
                    }
                }
            }
        });
        textView.setMarqueeListener(new IMarqueeListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Without this check, a marquee that finishes after stopAutoScroll would post a
                // new step and restart the cycle.
                if (isStop) {
                    return;
                }

                handler.sendMessageDelayed(Message.obtain(handler, FLAG_AUTO_SCROLL), 1000);
            }
        });

        relativeLayout.addView(textView);

        return relativeLayout;
    }

    private static class MyHandler extends Handler {
        /**
         * Held weakly so that queued messages do not keep a discarded view in memory. Steps for a
         * view that has been collected are dropped.
         */
        WeakReference<BaseScrollTextView> textViewWeakReference;

        private MyHandler(BaseScrollTextView textView) {
            super();
            this.textViewWeakReference = new WeakReference<>(textView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (textViewWeakReference == null) {
                return;
            }

            BaseScrollTextView textView = textViewWeakReference.get();
            if (textView == null) {
                return;
            }
            switch (msg.what) {
                case FLAG_START_AUTO_SCROLL:
                    textView.isStop = false;

                    if (textView.textList.size() > 0) {
                        textView.currentId++;
                        textView.setText(textView.textList.get(textView.currentId % textView.textList.size()));
                    }
                    break;
                case FLAG_AUTO_SCROLL:
                    // A delayed step that slipped past a stop is discarded here.
                    if (textView.isStop) {
                        return;
                    }

                    if (textView.textList.size() > 0) {
                        textView.currentId++;
                        textView.setText(textView.textList.get(textView.currentId % textView.textList.size()));
                    }
                    break;
                case FLAG_STOP_AUTO_SCROLL:
                    textView.isStop = true;

                    textView.handler.removeMessages(FLAG_START_AUTO_SCROLL);
                    textView.handler.removeMessages(FLAG_AUTO_SCROLL);
                    break;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int itemId);
    }
}
