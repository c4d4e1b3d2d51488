/*
 * When build runs, creates a back button, an image view and a scroll view with a zero rectangle,
 * without adding any of them to a view.
 */
package pelvinor.trans.TimeChart;

import baseSystem.iphone.UIButton;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UIScrollView;

import gameSystem.Cmn.vcUnivBase;

public	class	vcTimeChartInfo	extends vcUnivBase
{
    public	UIButton    cancelBtn;
    public	UIImageView    imgView;
    public	UIScrollView    scrlVW;

    @Override
    public void build()
    {
        // 戻るボタン
        cancelBtn = new UIButton();

        imgView = new UIImageView();

        float[] crect = { 0, 0, 0, 0} ;

        scrlVW = new UIScrollView( crect, new float[]{0f,0f} );

    }

};
