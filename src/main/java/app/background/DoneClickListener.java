/*
 * Handles the done button of a TimePickerDialog header. When the trimmer has a listener, it reads
 * the trimmer's source path and its start and end positions, then passes them to the picker's
 * TrimListener after stopping playback.
 */
package app.background;

import android.view.View;

import com.drasazo.vivuvideo.view.timepicker.K4LVideoTrimmer;
import com.pelvitec.videorecorder.R;

import app.ui.listener.ToolMarker;
import app.util.ViewUtils;

public class DoneClickListener implements View.OnClickListener {
    public final TimePickerDialog presenter;

    @Override
    public void onClick(View v) {
        ViewUtils.hideKeyboard(v);
        K4LVideoTrimmer trimmer = presenter.binding.videoTrimmer;
        ToolMarker toolMarker = trimmer.listener;
        if (toolMarker!=null) {
            String path = trimmer.videoSource.getPath();
            int start = trimmer.startPosition;
            int end = trimmer.endPosition;

            // the trimmer's listener is the picker dialog itself
            TimePickerDialog picker = (TimePickerDialog) toolMarker;
            // A range is accepted when showTrimmer is set or when it spans more than one second;
            // for example, 500 to 1300 ms spans 800 ms and only shows the too-short toast.
            if (picker.showTrimmer || end - start > 1000) {
                picker.binding.videoTrimmer.videoView.stopPlayback();
                picker.trimListener.onTrimmed(path, start, end);
                picker.a(false, false);
            } else {
                ViewUtils.showToast(picker.activity, picker.getString(R.string.time_is_too_short));
            }
        }

    }

    public DoneClickListener(TimePickerDialog presenter) {
        this.presenter = presenter;
    }
}
