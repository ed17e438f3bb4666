/*
 * Mutable settings record for particles: the constructor stores each argument unchanged and every
 * field has a no-argument reader and a one-argument writer of the same name, with no range or
 * consistency checks.
 */
package com.drasazo.vivuvideo.model;

public class ParticleInfo {
    private boolean enable;
    private int resourceId;
    private int position;
    private float size;
    private int color;
    private float speed;
    private int num;
    private boolean rotate;
    private boolean blink;
    private float onBeatAmplifier;

    /**
     * Four parameters are int and three are float, so passing two of the same type in swapped
     * order still compiles; keep the order of the field list.
     */
    public ParticleInfo (boolean _enable, int _resourceId, int _position, float _size, int _color, float _speed, int _num, boolean _rotate, boolean _blink,float _onBeatAmplifier){
        enable=_enable;
        resourceId=_resourceId;
        position=_position;
        size=_size;
        color=_color;
        speed=_speed;
        num=_num;
        rotate=_rotate;
        blink=_blink;
        onBeatAmplifier=_onBeatAmplifier;
    }

    /**
     * Reads with no argument and writes with one, the pattern every accessor pair in this class
     * follows.
     */
    public boolean enable(){return enable;}
    public void enable(boolean value){enable=value;}

    public int resourceId(){return resourceId;}
    public void resourceId(int value){resourceId=value;}

    public int position(){return position;}
    public void position(int value){position=value;}

    public float size(){return size;}
    public void size(float value){size=value;}

    public int color(){return color;}
    public void color(int value){color=value;}

    public float speed(){return speed;}
    public void speed(float value){speed=value;}

    public int num(){return num;}
    public void num(int value){num=value;}

    public boolean rotate(){return rotate;}
    public void rotate(boolean value){rotate=value;}

    public boolean blink(){return blink;}
    public void blink(boolean value){blink=value;}

    public float onBeatAmplifier(){return onBeatAmplifier;}
    public void onBeatAmplifier(float value){onBeatAmplifier=value;}
}
