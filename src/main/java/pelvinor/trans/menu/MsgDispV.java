/*
 * Shows a modal message box over the top screen and sends its outcome back to the shared message
 * controller. dispView builds a text view and an alert whose height follows the text and the
 * button row. It centres the alert vertically and registers this object's methods by name as the
 * alert's present, click and dismiss callbacks. The type passed to dispView is kept in
 * msgdisptype; it picks the buttons shown and which MsgDisp handler didDismissWithButtonIndex
 * calls. Type 1 has no button and closes itself as soon as it is presented, and every dismissal
 * releases the alert and asks the app delegate to fade the message layer.
 */
package pelvinor.trans.menu;

import baseSystem.PDeviceInfo;
import baseSystem.font.POrigFont;
import baseSystem.iphone.UIAlertView;
import baseSystem.iphone.UIFont;
import baseSystem.iphone.UITextView;
import baseSystem.iphone.UIView;
import baseSystem.util.PUtil;

import java.util.TimerTask;

import pelvinor.trans.common.MsgDisp;
import pelvinor.trans.etc.AppDelegate_Share;

public class MsgDispV extends UIView 
{
	public MsgDisp myMsgDispTask;	
	public UIView view;							// view add用
	/**
	 * Message type from the last dispView call, 1 to 6; any other value adds no buttons and
	 * triggers no handler.
	 */
	public int msgdisptype=0;
	

	/**
	 * Covers the whole top view controller's frame at origin 0,0 and starts fully transparent, so
	 * it stays invisible until faded in elsewhere.
	 */
	public void init(){
		super.setFrame(AppDelegate_Share.getIns().navController.topViewController.view.frame);
		super.userInteractionEnabled=true;
		super.frame[0]=0;
		super.frame[1]=0;
		super.alpha = 0f;
	}
	
	public void dealloc() 
	{
		if( view != null )
		{
			view.dealloc();
			view = null;
		}
		
		if( alert != null )
		{
			alert.dealloc();
			alert = null;
		}

		super.dealloc();
	}
	
	

	public UIAlertView alert = null;
	public float alertTime = 3.0f;

	public void dispView(String msg,int type)
	{
		
		msgdisptype=type;
		
		UIFont uiFont = new UIFont();
		uiFont.family = POrigFont.getData("SkipStd-B");
		uiFont.size	= (int)( 34f * PDeviceInfo.get428Scale());
		uiFont.setColor( 255, 255, 255 );	
		
		
		float[] textSelectRect	=	new float[]{ 0,0,frame[2],uiFont.size,100};
		float[] textSelectSize	=	new float[]{ frame[2],uiFont.size,100};
		
		
		UITextView textView = new UITextView(textSelectRect,textSelectSize);
		textView.alpha = 0f;
		textView.setFrame(frame);
		textView.setText(msg,uiFont);
		// Text sits 1.5 font heights down and half a font height in: at scale 1 the size is 34,
		// giving y 51, x 17 and a height of the wrapped text plus 68.
		textView.frame[1] = uiFont.size * 1.5f;
		textView.frame[0] = uiFont.size / 2;
		textView.frame[3] = textView.getFullHegigh() + uiFont.size * 2.0f;
		
		textView.contentSize[1] = textView.frame[3];
		textView.userInteractionEnabled=false;				//タッチ不可
		textView.verticalScroll=false;						//スクロールさせない
		textView.horizonScroll=false;


		// Only one alert exists at a time, so a new message releases the previous one first.
		if (alert != null)
		{
			alert.dealloc();
			alert = null;
		}
		
		
		alert = new UIAlertView();
		alert.setFrame(frame);
		alert.frame[0] = 0;
		alert.frame[1] = 0;
		alert.setBgColor( 51, 51, 51 );
		
		addSubview(alert);

		alert.addSubview(textView);

		switch(type){
		case 1:
			break;
		case 2:
			alert.addButtonWithTitle( "\u786e\u8ba4" );
			break;
		case 3:
			alert.addButtonWithTitle( "\u662f" );
			alert.addButtonWithTitle( "\u5426" );
			break;
		case 4:
			alert.addButtonWithTitle( "\u786e\u8ba4" );
			break;
		case 5:
			alert.addButtonWithTitle( "\u786e\u8ba4" );
			break;
		case 6:
			alert.addButtonWithTitle( "\u786e\u8ba4" );
			 break;
		}
		
		// Height is the text block plus its top offset plus the button row and the space under it;
		// the alert is then centred vertically in the top view.
		alert.frame[3] = textView.frame[3] + textView.frame[1] + alert.buttonsH  + alert.buttonsH_underSpace;
		alert.frame[1] = ( AppDelegate_Share.getIns().navController.topViewController.view.frame[3] - alert.frame[3] ) / 2.0f;
		
		
		// Two 3-pixel orange bars mark the alert's top edge (starting at -1) and its bottom edge.
		UIView centerLine0 = new UIView();
		centerLine0.frame[0] = 0;
		centerLine0.frame[1] = -1;
		centerLine0.frame[2] = alert.frame[2];
		centerLine0.frame[3] = 3;
		
		centerLine0.setBgColor( 255, 153, 51 );
		
		
		UIView centerLine1 = new UIView();
		centerLine1.setFrame( centerLine0.frame );
		centerLine1.frame[1] = alert.frame[3] - centerLine1.frame[3];
		centerLine1.setBgColor( 255, 153, 51 );
		
		alert.addSubview(centerLine0);
		alert.addSubview(centerLine1);
		
		alert.reLayout();
		
		// Callbacks are looked up by method name, so renaming these three methods breaks the
		// alert's event delivery.
		alert.setDidViewProc( this, "didPresentAlertView" );
		alert.setClickProc( this, "clickedButtonAtIndex" );
		alert.setClickDidViewProc( this, "didDismissWithButtonIndex" );
		
	}
	
	public void didPresentAlertView(){
		PUtil.PLog_v( "MsgDispV", "didPresentAlertView" );
		
		
		switch(msgdisptype){
		// Type 1 has no button, so it plays the system sound and dismisses itself right away.
		case 1:
			AppDelegate_Share.getIns().playSysSE(0);
			didDismissWithButtonIndex();
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		case 5:
			break;
		case 6:
			 break;
		}
		
	}

	
	public void clickedButtonAtIndex(){
		AppDelegate_Share.getIns().playSysSE(0);
	}
	
	public void didDismissWithButtonIndex()
	{
		// Defaults to 0 when no alert exists, which for type 3 selects the first answer.
		int buttonIndex = 0;
		
		if( alert != null )
		{
			buttonIndex = alert.idx;
		}
		
		switch(msgdisptype){
		case 1:
			MsgDisp.GetlpMsgDisp().MsgControl();
			break;
		case 2:
			MsgDisp.GetlpMsgDisp().MsgControlFlow();
			break;
		case 3:
			 // Button 0 is the first title added in dispView and maps to MsgControlYN(0); button 1
			 // maps to MsgControlYN(1).
			 switch ( buttonIndex )
			 {
			 case 0:
				 MsgDisp.GetlpMsgDisp().MsgControlYN(0);//是
			 	 break;
			 case 1:
				 MsgDisp.GetlpMsgDisp().MsgControlYN(1);//否
			 	 break;
			 }
			break;
		case 4:
			MsgDisp.GetlpMsgDisp().MsgControlErr();
			break;
		case 5:
			
			MsgDisp.GetlpMsgDisp().MsgControlBonus();
			break;
		case 6:
			MsgDisp.GetlpMsgDisp().MsgControlEndList();
			 break;
		}
		
		
		
		// The button index is read above, before this release, because the alert field is nulled
		// here.
		if(alert!=null)
		{
			PUtil.PLog_v( "MsgDispV", "撤销提醒" );
			
			alert.dealloc();
			alert = null;
			AppDelegate_Share.getIns().FadeMsgDisp("aa", 1, 1);
			
		}
		
	}
	
	
	/**
	 * Timer task that runs didPresentAlertView on the app delegate's shared message view rather
	 * than on this instance.
	 */
	class TestTask extends TimerTask
	{
		public void run()
		{
			AppDelegate_Share.getIns().msgDispView.didPresentAlertView();
		}
	}
	
}
