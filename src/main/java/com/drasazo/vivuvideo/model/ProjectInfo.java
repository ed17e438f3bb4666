/*
 * Groups the project's layout and spectrum choices, three display flags and a ParticleInfo into
 * one mutable record; the particle settings are held by reference, so edits made through either
 * owner show in both.
 */
package com.drasazo.vivuvideo.model;

public class ProjectInfo {
    private int layoutMaker;
    private int spectrumPosition;
    private boolean enableCountTime;
    private boolean enableProgressBar;
    private boolean enableReadingArm;
    private ParticleInfo particleInfo;

    /**
     * Stores every argument as given, including a null particleInfo.
     */
    public ProjectInfo(int _layoutMaker, int _spectrumPosition, boolean _enableCountTime, boolean _enableProgressBar,boolean _enableReadingArm,ParticleInfo _particleInfo){
        layoutMaker=_layoutMaker;
        spectrumPosition=_spectrumPosition;
        enableCountTime=_enableCountTime;
        enableProgressBar=_enableProgressBar;
        enableReadingArm=_enableReadingArm;
        particleInfo=_particleInfo;
    }

    /**
     * Only layoutMaker uses get/set names; the other fields use same-named overloads.
     */
    public int getLayoutMaker() {
        return layoutMaker;
    }

    public void setLayoutMaker(int layoutMaker) {
        this.layoutMaker = layoutMaker;
    }

    public int spectrumPosition(){return spectrumPosition;}
    public void spectrumPosition(int value){spectrumPosition=value;}

    public boolean enableCountTime(){return enableCountTime;}
    public void enableCountTime(boolean value){enableCountTime=value;}

    public boolean enableProgressBar(){return enableProgressBar;}
    public void enableProgressBar(boolean value){enableProgressBar=value;}

    public boolean enableReadingArm(){return enableReadingArm;}
    public void enableReadingArm(boolean value){enableReadingArm=value;}

    /**
     * Returns the shared object, not a copy.
     */
    public ParticleInfo particleInfo(){return particleInfo;}
    public void particleInfo(ParticleInfo value){particleInfo=value;}

}
