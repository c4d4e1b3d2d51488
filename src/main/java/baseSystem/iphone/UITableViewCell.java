/*
 * Implements a table row with a small press-state machine. The constructor registers uiCellControl
 * as this view's target action. uiCellControl reads the shared touch data, enters the pressed
 * state on a touch down unless a drag is under way, and calls the method registered through
 * regDidSelectFunc on release. viewShow takes its background color from bgViewNormal or
 * bgViewHighlighted according to that state, then draws at ofsPos + frame. chkTouchToSelfEvent
 * hit-tests through attachedViewTable, so UITableView.addCell must have set it before touches
 * arrive.
 */
package baseSystem.iphone;

import baseSystem.PParaboLib;
import baseSystem.touch.PTouch;
import baseSystem.util.PReflection;
import baseSystem.util.PUtil;

public class UITableViewCell extends UIView {


	/**
	 * Press state: 0 idle, 1 pressed. viewShow also accepts 2 and draws it like idle.
	 */
	private int nowState = 0;
	public float[] superContensOfs = {0,0};
	
	/**
	 * Method looked up by name in regDidSelectFunc and called on release.
	 */
	private PReflection.RefData didSelectFunc = null;
	
	
	 /**
	  * Set by UITableView.addCell. chkTouchToSelfEvent reads its frame, ofsPos and contentOffset.
	  */
	 public UITableView attachedViewTable = null;
	 /**
	  * Read by UITableView's layout passes to decide whether to call loadCell or unloadCell.
	  */
	 public boolean loaded = false;
	  
	 public UIView bgViewNormal;
	 public UIView bgViewHighlighted;
	  
	  public UITableViewCell(){
		  this.userInteractionEnabled = true;
		  
		  bgViewNormal = new UIView();
		  bgViewHighlighted = new UIView();
		  bgViewNormal.setBgColor(8, 8, 8);
		  bgViewHighlighted.setBgColor(51, 51, 51);
		  
		  // Routes this view's control events to uiCellControl by method name.
		  super.addTarget(this, "uiCellControl", 0);
	  }
	  
	  
	   @Override
		public void dealloc(){
		   attachedViewTable = null;
		   superContensOfs = null;
		   didSelectFunc = null;
		 if(bgViewNormal != null)bgViewNormal.dealloc();
		  bgViewHighlighted.dealloc();
			removeFromSuperview();
			super.dealloc();
		}
		
	   /**
	    * Both background views copy this cell's frame so they always match its geometry.
	    */
	   @Override
	  public void  setFrame(float[] rect){
		   super.setFrame(rect);
		   
		   bgViewNormal.setFrame(frame);
		   bgViewHighlighted.setFrame(frame);
	  }

	@Override
	public void setFrame(float px, float py, float sx, float sy) {
		super.setFrame(px, py, sx, sy);
		bgViewNormal.setFrame(frame);
		bgViewHighlighted.setFrame(frame);
	}
	  
    /**
     * Only flips the flag here; overriding versions that build content need to keep it set so the
     * table does not reload the cell every frame.
     */
    public void loadCell(UITableView tv, int section, int row){
    	loaded= true;
	  }
    
    public void unloadCell(UITableView tv, int section, int row){
    	loaded= false;
	  }
	  
	  public void uiCellControl(){
		  
		  
		  
		  boolean onDown = false;
		  boolean onUp = false;
		  boolean insedScr = true;
		  
	  
		  PTouch.TouchData[] td = PParaboLib.GetPTouchView().getData();
		  
		  
		  // Event type 7 in td[5], or the fling end in td[4], drops any press.
		  if(td[5].eventType == 7){
			  
		  	nowState = 0;

		  }
		  else if(td[4].eventType == 5){
				nowState = 0;
		  }
		  else{
			  
	  		int absStX = (int)(ofsPos[0] + frame[0]);
	  		int absStY = (int)(ofsPos[1] + frame[1]);
	  		
	  		int absEdX = absStX + (int)(frame[2]);
	  		int absEdY = absStY + (int)(frame[3]);
	  		
		  if(nowState == 0){
				// td[0] event types 1 to 3 count as the finger being down.
				if(	(1 <= td[0].eventType && 3 >= td[0].eventType) ){
					onDown = true;
				}
				
				
				// A drag in progress blocks the press so scrolling does not highlight the cell.
				if(td[4].eventType == 6){
					insedScr = false;
				}
				
			  if(onDown && insedScr){
				 nowState = 1;
			  }
		  }
		  else if(nowState == 1){
			  
			      // Event type 4 in td[0] marks release.
			      if(4 == td[0].eventType){
			    	  onUp = true;
			      }
			      else{
			    	  onUp = false;
			      }	  
			  
			  
			      // A drag after the press cancels it without selecting.
			      if(td[4].eventType == 6){
			    	  nowState = 0;
			      }
			      else if(onUp){
				 
				 		nowState = 0;
				      //******************************
				      // ボタンが放された時のプロシジャ
				      //******************************
			    	  
			    	  didSelect();
			    	  
				      
				  }
		  }

	  }
	  
	  }
	  
	  
	  public void regDidSelectFunc(Object obj, String funcName){
		  // Replaces any earlier registration; didSelect skips the call when the lookup produced
		  // null.
		  didSelectFunc = PReflection.getMethod(obj, funcName);
	  }
	  
	  private void didSelect(){
		  
		  PUtil.PLog_v("UITableViewCell", "didSelect");
		  
		  if(didSelectFunc != null){
			  didSelectFunc.exec();
		  }
	  }
	  
	  
	  public void didDown(){
		  
	  }
	
	  public void didUp(){
		  
	  }

	  
	   //*****************************************
	   //**  Touch
	   //*****************************************
	   
	   
	   @Override
	   public int chkTouchToSelfEvent(PTouch.TouchData[] td){
		  
		   int state = 1;	// 範囲に含まれている。＆子供がいる。

		   // The touch point is converted to coordinates relative to the table's on-screen origin.
		   float scrollViewTouchX = td[0].x - (attachedViewTable.frame[0] + attachedViewTable.ofsPos[0]);
		   
		   float scrollViewTouchY = td[0].y - (attachedViewTable.frame[1] + attachedViewTable.ofsPos[1]);
		   
	  		// Example: table at y 100, touch at 350 gives 250. A cell at 199 with offset -200
	  		// spans -1..39, so the result is 0.
	  		int absStX = (int)(frame[0]+attachedViewTable.contentOffset[0]);
	  		int absStY = (int)(frame[1]+attachedViewTable.contentOffset[1]);
	  		
	  		int absEdX = absStX + (int)(frame[2]);
	  		int absEdY = absStY + (int)(frame[3]);

	  		if(absStY > scrollViewTouchY  || absEdY < scrollViewTouchY){
	  			state = 0;
	  		}
	  		else if(absStX > scrollViewTouchX|| absEdX < scrollViewTouchX){
	  			state = 0;
	  		}
	  		else if(subviews != null && !subviews.isEmpty()){
	  			// 子供がいる場合は状態1のまま
	  		}
	  		else{	// 子供いない
	  			state = 2;
	  			// A childless cell with interaction turned off, as done during scrolling, reports
	  			// a miss.
	  			if(!userInteractionEnabled){
	  				state = 0;
	  			}
	  		}
	  		
			return state;
	  }

	   
	   
	   
		@Override
		public void viewShow(){
			
			// With no finger down the press is cleared, so the highlight cannot stick after a lost
			// release.
			if(PParaboLib.GetPTouchView().touchNum == 0){
				nowState = 0;
			}
			
			if(nowState == 0){

				super.backgroundColor[0] = bgViewNormal.backgroundColor[0];
				super.backgroundColor[1] = bgViewNormal.backgroundColor[1];
				super.backgroundColor[2] = bgViewNormal.backgroundColor[2];
			}
			else if(nowState == 1){

				super.backgroundColor[0] = bgViewHighlighted.backgroundColor[0];
				super.backgroundColor[1] = bgViewHighlighted.backgroundColor[1];
				super.backgroundColor[2] = bgViewHighlighted.backgroundColor[2];
				
			}
			else if(nowState == 2){

				super.backgroundColor[0] = bgViewNormal.backgroundColor[0];
				super.backgroundColor[1] = bgViewNormal.backgroundColor[1];
				super.backgroundColor[2] = bgViewNormal.backgroundColor[2];
				
			}

			
			if(alpha > 0){
				PParaboLib.getPPoly().getPoly2D().getPolyData().setRect(1,
						ofsPos[0]+frame[0],ofsPos[1]+frame[1],frame[2],frame[3], 1, alpha,
						backgroundColor[0], backgroundColor[1], backgroundColor[2]);
			}

		}
	
	
}
