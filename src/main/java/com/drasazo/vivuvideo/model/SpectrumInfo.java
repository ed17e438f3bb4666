/*
 * Mutable record of spectrum display settings, built in one call from 42 arguments and then read
 * or written field by field through same-named overloads. Many settings come paired with a boolean
 * named after them plus ChangeEnable; each pair is stored as two independent fields, so setting a
 * flag never alters its value and nothing here acts on it. No field is validated, and the
 * constructor only copies arguments in declaration order.
 */
package com.drasazo.vivuvideo.model;

public class SpectrumInfo {
    /**
     * hasIcon and discIcon are separate flags; nothing ties one to the other.
     */
    private boolean hasIcon;
    private boolean discIcon;
    /**
     * amplification and radius are unbounded floats; a zero or negative value is stored as given.
     */
    private float amplification;
    private boolean amplificationChangeEnable;
    private float radius;
    private boolean mirror;
    private boolean mirrorChangeEnable;
    /**
     * The shake settings are long while the beat settings are float; a long passed where a beat
     * float goes still compiles by widening, so the constructor's argument order must be kept
     * exactly.
     */
    private long shakeBackground;
    private long shakeSpectrum;
    private float beatBackground;
    private float beatSpectrum;
    private boolean glitchBackground;
    private boolean glitchSpectrum;
    private boolean flash;
    /**
     * rotateSpectrum and rotateIcon each have a ChangeEnable partner, while rotateAuto has none.
     */
    private boolean rotateSpectrum;
    private boolean rotateSpectrumChangeEnable;
    private boolean rotateIcon;
    private boolean rotateIconChangeEnable;
    private boolean rotateAuto;
    /**
     * rotatePM is a float stored as given, with no sign or range check.
     */
    private float rotatePM;
    /**
     * The four colour ints and colorShadow are stored without any conversion or check.
     */
    private int color;
    private int color2;
    private int color3;
    private int color4;
    private int colorShadow;
    private float shadowRadius;
    /**
     * barChangeEnable has no matching field named bar, unlike the other ChangeEnable flags.
     */
    private boolean barChangeEnable;
    /**
     * barNumMin and barNum are set separately and never compared, so barNum below barNumMin is
     * kept; e.g. barNumMin 32 with barNum 16 stays 16.
     */
    private int barNumMin;
    private int barNum;
    private boolean barNumChangeEnable;
    private float barWidth;
    private boolean barWidthChangeEnable;
    private boolean barRound;
    private boolean barRoundChangeEnable;
    private boolean barFill;
    private boolean barFillChangeEnable;
    /**
     * side is the only reference-typed field; it can hold null and is returned as that same
     * String.
     */
    private String side;
    private boolean sideChangeEnable;
    /**
     * xR, yR, angle and scale are plain floats copied in and out with no transformation.
     */
    private float xR;
    private float yR;
    private float angle;
    private float scale;
    /**
     * Parameters follow the field order exactly; twenty of them are boolean, so an argument
     * shifted by one position among those often still compiles.
     */
    public SpectrumInfo(boolean _hasIcon,boolean _discIcon,float _amplification, boolean _amplificationChangeEnable,
                        float _radius,boolean _mirror,boolean _mirrorChangeEnable,long _shakeBackground,long _shakeSpectrum,
                        float _beatBackground,float _beatSpectrum,boolean _glitchBackground,boolean _glitchSpectrum,
                        boolean _flash,boolean _rotateSpectrum,boolean _rotateSpectrumChangeEnable,boolean _rotateIcon,
                        boolean _rotateIconChangeEnable,boolean _rotateAuto,float _rotatePM,int _color,int _color2,
                        int _color3,int _color4,int _colorShadow,float _shadowRadius,boolean _barChangeEnable,int _barNumMin,int _barNum,boolean _barNumChangeEnable,float _barWidth,boolean _barWidthChangeEnable,boolean _barRound,
                        boolean _barRoundChangeEnable,boolean _barFill,boolean _barFillChangeEnable,String _side,boolean _sideChangeEnable,float _xR,float _yR,float _angle,float _scale){
        // Plain assignment copies each primitive and the side reference; nothing is derived from
        // another argument.
        hasIcon=_hasIcon;
        discIcon=_discIcon;
        amplification=_amplification;
        amplificationChangeEnable=_amplificationChangeEnable;
        radius=_radius;
        mirror=_mirror;
        mirrorChangeEnable=_mirrorChangeEnable;
        shakeBackground=_shakeBackground;
        shakeSpectrum=_shakeSpectrum;
        beatBackground=_beatBackground;
        beatSpectrum=_beatSpectrum;
        glitchBackground=_glitchBackground;
        glitchSpectrum=_glitchSpectrum;
        flash=_flash;
        rotateSpectrum=_rotateSpectrum;
        rotateSpectrumChangeEnable=_rotateSpectrumChangeEnable;
        rotateIcon=_rotateIcon;
        rotateIconChangeEnable=_rotateIconChangeEnable;
        rotateAuto=_rotateAuto;
        rotatePM=_rotatePM;
        color=_color;
        color2=_color2;
        color3=_color3;
        color4=_color4;
        colorShadow=_colorShadow;
        shadowRadius=_shadowRadius;
        barChangeEnable=_barChangeEnable;
        barNumMin=_barNumMin;
        barNum=_barNum;
        barNumChangeEnable=_barNumChangeEnable;
        barWidth=_barWidth;
        barWidthChangeEnable=_barWidthChangeEnable;
        barRound=_barRound;
        barRoundChangeEnable=_barRoundChangeEnable;
        barFill=_barFill;
        barFillChangeEnable=_barFillChangeEnable;
        side=_side;
        sideChangeEnable=_sideChangeEnable;
        xR=_xR;
        yR=_yR;
        angle=_angle;
        scale=_scale;
    }
    /**
     * Each pair below reads with no argument and writes with one; writing a value never touches
     * its ChangeEnable flag.
     */
    public boolean hasIcon(){return hasIcon;}
    public void hasIcon(boolean value){hasIcon=value;}

    public boolean discIcon(){return discIcon;}
    public void discIcon(boolean value){discIcon=value;}

    public float amplification(){return amplification;}
    public void amplification(float value){amplification=value;}

    /**
     * The flag is returned as stored; no code here consults it before amplification(float) writes.
     */
    public boolean amplificationChangeEnable(){return amplificationChangeEnable;}
    public void amplificationChangeEnable(boolean value){amplificationChangeEnable=value;}

    public float radius(){return radius;}
    public void radius(float value){radius=value;}

    public boolean mirror(){return mirror;}
    public void mirror(boolean value){mirror=value;}

    public boolean mirrorChangeEnable(){return mirrorChangeEnable;}
    public void mirrorChangeEnable(boolean value){mirrorChangeEnable=value;}

    public long shakeBackground(){return shakeBackground;}
    public void shakeBackground(long value){shakeBackground=value;}

    public long shakeSpectrum(){return shakeSpectrum;}
    public void shakeSpectrum(long value){shakeSpectrum=value;}

    public float beatBackground(){return beatBackground;}
    public void beatBackground(float value){beatBackground=value;}

    public float beatSpectrum(){return beatSpectrum;}
    public void beatSpectrum(float value){beatSpectrum=value;}

    public boolean glitchBackground(){return glitchBackground;}
    public void glitchBackground(boolean value){glitchBackground=value;}

    public boolean glitchSpectrum(){return glitchSpectrum;}
    public void glitchSpectrum(boolean value){glitchSpectrum=value;}

    public boolean flash(){return flash;}
    public void flash(boolean value){flash=value;}

    public boolean rotateSpectrum(){return rotateSpectrum;}
    public void rotateSpectrum(boolean value){rotateSpectrum=value;}

    public boolean rotateSpectrumChangeEnable(){return rotateSpectrumChangeEnable;}
    public void rotateSpectrumChangeEnable(boolean value){rotateSpectrumChangeEnable=value;}

    public boolean rotateIcon(){return rotateIcon;}
    public void rotateIcon(boolean value){rotateIcon=value;}

    public boolean rotateIconChangeEnable(){return rotateIconChangeEnable;}
    public void rotateIconChangeEnable(boolean value){rotateIconChangeEnable=value;}

    public boolean rotateAuto(){return rotateAuto;}
    public void rotateAuto(boolean value){rotateAuto=value;}

    public float rotatePM(){return rotatePM;}
    public void rotatePM(float value){rotatePM=value;}

    public int color(){return color;}
    public void color(int value){color=value;}

    public int color2(){return color2;}
    public void color2(int value){color2=value;}

    public int color3(){return color3;}
    public void color3(int value){color3=value;}

    public int color4(){return color4;}
    public void color4(int value){color4=value;}

    public int colorShadow(){return colorShadow;}
    public void colorShadow(int value){colorShadow=value;}

    public float shadowRadius(){return shadowRadius;}
    public void shadowRadius(float value){shadowRadius=value;}

    public boolean barChangeEnable(){return barChangeEnable;}
    public void barChangeEnable(boolean value){barChangeEnable=value;}

    /**
     * Writing barNumMin does not clamp barNum.
     */
    public int barNumMin(){return barNumMin;}
    public void barNumMin(int value){barNumMin=value;}

    public int barNum(){return barNum;}
    public void barNum(int value){barNum=value;}

    public boolean barNumChangeEnable(){return barNumChangeEnable;}
    public void barNumChangeEnable(boolean value){barNumChangeEnable=value;}

    /**
     * barWidth is a float while barNum is an int; neither limits the other.
     */
    public float barWidth(){return barWidth;}
    public void barWidth(float value){barWidth=value;}

    public boolean barWidthChangeEnable(){return barWidthChangeEnable;}
    public void barWidthChangeEnable(boolean value){barWidthChangeEnable=value;}

    public boolean barRound(){return barRound;}
    public void barRound(boolean value){barRound=value;}

    public boolean barRoundChangeEnable(){return barRoundChangeEnable;}
    public void barRoundChangeEnable(boolean value){barRoundChangeEnable=value;}

    public boolean barFill(){return barFill;}
    public void barFill(boolean value){barFill=value;}

    public boolean barFillChangeEnable(){return barFillChangeEnable;}
    public void barFillChangeEnable(boolean value){barFillChangeEnable=value;}

    /**
     * Returns the stored reference, which is null if null was passed in.
     */
    public String side(){return side;}
    public void side(String value){side=value;}

    public boolean sideChangeEnable(){return sideChangeEnable;}
    public void sideChangeEnable(boolean value){sideChangeEnable=value;}

    /**
     * xR and yR are read and written separately; setting one leaves the other unchanged.
     */
    public float xR(){return xR;}
    public void xR(float value){xR=value;}

    public float yR(){return yR;}
    public void yR(float value){yR=value;}

    public float angle(){return angle;}
    public void angle(float value){angle=value;}

    /**
     * scale, like every other setting, accepts zero or negative values unchanged.
     */
    public float scale(){return scale;}
    public void scale(float value){scale=value;}
}
