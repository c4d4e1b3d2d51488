/*
 * Draws one time-slot button: a label over two stacked backgrounds cut from the same atlas, with
 * bgView0 for the normal look and bgView1 for the selected one. A per-frame stateControl task
 * resets the look from the touch count and from the class-wide isAnimetion and selectIdx, which
 * every instance shares. startDecideAnime shows both backgrounds and adds an animeControl task.
 * That task fades bgView1 away to leave bgView0, then clears the shared selection.
 */
package pelvinor.trans.TimeChart;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UIView;

public class nnsTimeButton extends UIView {

    public UILabel    timeStamp;
    public UIImageView    bgView0;
    public UIImageView    bgView1;

    public nnsTimeButton() {

        timeStamp = new UILabel();
        bgView0 = new UIImageView();
        bgView1 = new UIImageView();

        setClearColor();
        // Touch input is turned off for the button itself.
        this.userInteractionEnabled = false;

        // Font size scales with get428Scale; a factor of 1.5 gives size 30.
        timeStamp.getFont().size = (int)(20 * PDeviceInfo.get428Scale());
        timeStamp.getFont().setColor(0xFF,0xFF,0xFF);
        addSubview(bgView0);
        addSubview(bgView1);
        addSubview(timeStamp);

        bgView0.setUIImage(new UIImage ("tm_mat_gib.bin",276,0,60,56));
        bgView1.setUIImage(new UIImage ("tm_mat_gib.bin",276,61,60,56));

        bgView0.hidden = false;
        bgView1.hidden = true;

        setTask( this, "stateControl" );
    }

    public nnsTimeButton initWithFrame(float[] frame) {
        setFrame (frame);

        timeStamp.setFrame (frame);
        // Zeroes the label's origin while keeping the button's width and height; both backgrounds
        // then take this same frame.
        timeStamp.frame[0] = 0.0f;
        timeStamp.frame[1] = 0.0f;

        bgView0.setFrame (timeStamp.frame);
        bgView1.setFrame (timeStamp.frame);

        return this;
    }

    @Override
    public void	dealloc()
    {
        // Guarded by isDeleted, so a button already marked deleted releases nothing again.
        if(!this.isDeleted )
        {
            if (bgView0 != null)
            {
                bgView0.dealloc();
            }
            if (bgView1 != null)
            {
                bgView1.dealloc();
            }
            if (timeStamp != null)
            {
                timeStamp.dealloc();
            }
            super.dealloc();
        }
    }

    public void	setSelected() {
        bgView1.hidden = false;
        ((UIImageView)bgView1).alpha = 1.0f;
        bgView0.hidden = true;
        ((UIImageView)bgView0).alpha = 1.0f;
    }

    public void	setCanceled() {
        bgView1.hidden = true;
        ((UIImageView)bgView1).alpha = 1.0f;
        bgView0.hidden = false;
        ((UIImageView)bgView0).alpha = 1.0f;
    }


    /**
     * Shared by all buttons: isAnimetion is true while the decide fade runs, and selectIdx is
     * compared with each button's tag and returns to -1 when the fade ends.
     */
    static public boolean isAnimetion = false;
    static public int    selectIdx = -1;

    public void startDecideAnime() {
        isAnimetion = true;
        bgView1.hidden = false;
        ((UIImageView)bgView1).alpha = 1.0f;
        bgView0.hidden = false;
        ((UIImageView)bgView0).alpha = 1.0f;
        setTask (this, "animeControl");
    }

    public void	stateControl() {

        // With no finger down, every button goes back to the normal look except the selected one
        // during the fade. While touching, only buttons other than selectIdx are reset.
        if(0 == PParaboLib.GetPTouchView().touchNum) {
            if (isAnimetion && tag == selectIdx) {
                // アニメーション中 ＆ 選択タイトル(idx)
                if (!isAnimetion && tag == selectIdx) {
                    setSelected();
                }
            }
            else {
                setCanceled();
            }
        }
        else {
            if (tag != selectIdx) {
                setCanceled();
            }
        }
    }

    // 透明化が終わったらタスクをKill
    public void animeControl() {
        // 透明化
        ((UIImageView)bgView1).alpha -= 0.017f;
        // bgView1 loses 0.017 alpha per call, so from 1.0 it drops below zero on about the 59th
        // call (1 / 0.017 = 58.8).
        if (((UIImageView)bgView1).alpha < 0.0f) {
            setCanceled();

            // kill task
            removeTask (this, "animeControl");
            // Clearing the shared state lets stateControl reset the chosen button along with the
            // rest.
            selectIdx = -1;
            isAnimetion = false;
        }
    }

    public void	setTimeStamp() {
        // Tags 0 to 9 show hours 10 to 19, so tag 3 gives "13:00"; tag 10 and above show END.
        if (tag < 10) {
            timeStamp.setText(String.format("%02d:00", tag+10));
        }
        else {
            timeStamp.setText("END");
        }
    }



}
