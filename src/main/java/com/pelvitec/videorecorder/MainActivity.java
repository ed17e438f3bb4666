package com.pelvitec.videorecorder;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;

import com.pelvitec.videorecorder.databinding.ActivityMainBinding;

/**
 * The home screen: four template cards with live previews.
 */
public class MainActivity extends FragmentActivity {

    public ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initPreviews();
    }

    private void initPreviews() {
        binding.chrTimer.setBase(SystemClock.elapsedRealtime());
        binding.chrTimer.start();
        binding.circularProgressBar.setProgressMax(60f);
        binding.chrTimer.setOnChronometerTickListener(chronometer -> binding.circularProgressBar.setProgress(
                ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000) % 60));
        binding.iv3Beat.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pulse));
        binding.ivSpectrum.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pulse));
        binding.ivCompactDisc.startAnimation(AnimationUtils.loadAnimation(this, R.anim.spin));
    }
}
