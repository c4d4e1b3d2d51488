/*
 * Keeps an ordered list of cells and scrolls them vertically. Each cell is placed at y = index *
 * (rowHeight + cellInterval) - SectionHeaderHeight. Only cells that overlap the visible band from
 * -contentOffset[1] to that value plus frame[1] + frame[3] are loaded and drawn. A drag moves
 * contentOffset by the touch delta once it passes thresholdScroll, and fixScroll then clamps the
 * offset. Other touches go to the first cell that accepts them, and that cell's index is stored in
 * selectSelNum for UITableViewScrollPositionMiddle. viewShow repeats the layout and load/unload
 * pass on every frame.
 */
package baseSystem.iphone;

import baseSystem.PGl.PDelayLoad;
import baseSystem.PParaboLib;
import baseSystem.touch.PTouch;
import baseSystem.util.PTimerAnimation;
import baseSystem.util.PUtil;

import java.util.ArrayList;

import pelvinor.trans.TimeChart.vcTimeChart2;
import pelvinor.trans.etc.AppDelegate_Share;

public class UITableView extends UIScrollView {

	public static final int UITableViewScrollPositionMiddle = 1;
	public static final int UITableViewCellSeparatorStyleNone = 1;
	
	private int rowIndex = 0;
	/**
	 * Cached cell count; only getCellNum refreshes it.
	 */
	private int rowNum = 0;
	/**
	 * One height shared by every row, both in the layout passes and in the content-height check in
	 * addCell.
	 */
	public float rowHeight = 1;
	public boolean allowsSelection = true;
	/**
	 * Subtracted from every cell's y, so row 0 starts at minus this value. fixScroll also adds it
	 * to both vertical limits.
	 */
	private int SectionHeaderHeight = 1;
	private int SectionFooterHeight = 1;
	/**
	 * Extra gap added to the row pitch; with rowHeight 40 and interval 4, row 3 sits at 132 -
	 * SectionHeaderHeight.
	 */
	private int cellInterval = 0;
	
	/**
	 * Index of the cell that accepted the last routed touch in sendEventTouch, or -1 when none
	 * did.
	 */
	public int selectSelNum = -1;
	
	public UIView tableFooterView = null;
	public UIView tableHeaderView = null;
	/**
	 * View that ScrollTo's animation is registered on and re-enabled through when it finishes; the
	 * constructor sets it to this table.
	 */
	public UIView animeView = null;
	
    //*****************************************
	//**  cell
	//*****************************************
	
	public ArrayList<UITableViewCell> cell = new ArrayList<UITableViewCell>();

	
	public UITableView(float[] rect, float[] cSize) {
		super(rect, cSize);
		tableFooterView = new UIView();
		tableHeaderView = new UIView();
		animeView = this;
	}
	
	   /**
	    * Runs once, guarded by isDeleted. Afterwards cell is null, so any method that iterates it
	    * must not be called again.
	    */
	   @Override
		public void dealloc(){
			if(isDeleted)return;
			if(cell != null){
				for(UITableViewCell tc : cell){
					tc.dealloc();
				}
				cell.clear();
				cell = null;
			}
			super.dealloc();
		}
	
	public void setDataSource(Object obj){
		
	}
	
	public void setHeaderHeight(int h){
		SectionHeaderHeight = h;
	}
	
	public void setFooterHeight(int h){
		SectionFooterHeight = h;
	}
	
	public void setInterVal(int interval){
		cellInterval = interval;
	}
	
	public int getInterVal(){
		return cellInterval;
	}
	
	public void setTableHeaderView(UIView _view){
		
	}
	
	public void setTableFooterView(UIView _view){
		
	}

	/**
	 * Resyncs rowNum with the list size as a side effect.
	 */
	public int getCellNum(){
    	rowNum = cell.size();
		return rowNum;
	}

	public void setRowHeight(float newRow){
		rowHeight = newRow;
	}

	public float getRowHeight(){
		return rowHeight;
		
	}
	
	public boolean addCell(UITableViewCell addCell, NSIndexPath indexPath){
		
		// A row equal to the size appends; a larger row is logged and rejected. A negative row
		// still reaches ArrayList.add, which throws IndexOutOfBoundsException.
		if(indexPath.row > this.getCellNum()){
			PUtil.PLog_e("UITableView", "addCell error");
			return false;
		}
		
		addCell.attachedViewTable = this;
		cell.add(indexPath.row, addCell);

		// Total content height, e.g. 10 rows * 40 + header 1 + footer 1 + 10 * 0 interval = 402.
		// Against a 480 frame that sets scroloIgnore, so scroll() returns early. Only addCell
		// recomputes this flag.
		int cellAllH = (int)(cell.size() * rowHeight);
		cellAllH += this.SectionHeaderHeight + this.SectionFooterHeight;
		cellAllH += cell.size() * this.cellInterval;
		
		scroloIgnore = false;
		
		if(cellAllH < frame[3]){
			scroloIgnore = true;
		}
		
		return true;
	}
	
	/**
	 * Removes the cell without calling unloadCell or dealloc on it, and leaves scroloIgnore as it
	 * was.
	 */
	public boolean delCell(NSIndexPath indexPath){
		
		cell.remove(indexPath.row);
		this.getCellNum();
		
		return true;
	}
	
	public boolean delAllCell(){
		
		for(int cellNum = this.getCellNum(); cellNum != 0; cellNum = this.getCellNum()){
			cell.remove(0);
		}
		
		return true;
	}
	
	
	/**
	 * Unloads and hides every cell whatever its position; both reload methods start from this
	 * state.
	 */
	public void allUnLoad(){
		int idx = 0;
		for(UITableViewCell viewC : cell){
			viewC.unloadCell(this, 0, idx);
			viewC.hidden = true;
			viewC.loaded = false;
			idx ++;
		}
	}
	
	/**
	 * Repositions every cell but unloads only those whose bottom edge lies above the visible top.
	 * Cells below the view keep their state.
	 */
	public void fixUnLoad(){
		int idx = 0;
		
		float ofsY = -contentOffset[1];
		
		for(UITableViewCell viewC : cell){
			viewC.frame[1] = (idx * (rowHeight + cellInterval)) - SectionHeaderHeight;
			
			if(viewC.frame[1]+viewC.frame[3] < ofsY){
				viewC.unloadCell(this, 0, idx);
				viewC.hidden = true;
				viewC.loaded = false;
			}
			idx ++;
		}
	}
	
	public boolean chkScrolled(){
		return startedScroll || animedScrooll;
	}
	
	
	
	public void changeActiveTable(UITableView tbl){
		
	}

	
    //*****************************************
	//**  Scroll
	//*****************************************
	
	
    @Override
	public void scroll(){
    	
		// The early returns come first, so a disabled or too-short table never marks itself active
		// or stops a fling.
		if(!enabledScroll)return;		// スクロールできません
		
		if(scroloIgnore){
			return;
		}
		
		// When a vcTimeChart2 controller is posted, it is told this table is the one being
		// scrolled before any offset changes.
		if(vcTimeChart2.postTimeChart2VC != null){
			vcTimeChart2.postTimeChart2VC.activeScrollTbl = this;
			vcTimeChart2.postTimeChart2VC.changeActiveTable();
		}
    	
		changeActiveTable(this);
		
		// Any fling in progress stops so the drag delta below is not applied on top of it.
		stopFlingScroll();
    	
		
		PTouch.TouchData[] td = PParaboLib.GetPTouchView().getData();
		
		boolean dragging = false;
		boolean canScroll = true;
		
		// td[4] carries the drag state. Only eventType 6 sets dragging, so the offset moves only
		// during that event.
		if((td[4].eventType == 6)){		// フリック

			
			if(	(1 <= td[0].eventType && 3 >= td[0].eventType) ){
				//	接触した時点
				canScroll = true;
			}
			dragging = true;
			
		}
		
		// eventType 5 hands control to fling scrolling instead of moving the offset here.
		if(td[4].eventType == 5){		//	フリック終端

			startFlingScroll();

		}
		else{

			if(!startedScroll){	//	スクロール開始している状態かを取得
				
				
				
				// Until startedScroll is set, the vertical travel must exceed thresholdScroll.
				// With a threshold of 10, y1 = 100 and y = 94 give 6, so the method returns
				// without moving.
				float ydiv = Math.abs(td[4].y1 - td[4].y);
				
				if(ydiv > thresholdScroll){
					startedScroll = true;
				}
				else{
					return ;
				}

				
			}
			
			// 逐次移動状態
			if(dragging){
				if(canScroll){

					if(verticalScroll){
						// The offset drops by the frame's drag delta and is then clamped by
						// fixScroll.
						contentOffset[1] -= td[4].exY;
					}
					this.fixScroll();
				}
			}
			
		}

	}

    
    public void reloadDataFast(){
    	
    	// After allUnLoad every loaded flag is false, so the unload branches below never fire. The
    	// pass only loads the visible cells, hiding the others through allUnLoad.
    	int idx = 0;
    	
    	this.allUnLoad();
    	
		float ofsY = -contentOffset[1];
		// Example: frame[1] = 0, frame[3] = 480 and offset -200 give a band from 200 to 680. With
		// rows of 40 and header 1, row 4 (159..199) is above, row 5 at 199 is visible, row 17 at
		// 679 is visible, and row 18 at 719 stops the loop.
		float bottomClipY = frame[3] + frame[1] + ofsY;
		
		for(UITableViewCell viewC : cell){
			viewC.frame[1] = (idx * (rowHeight + cellInterval)) - SectionHeaderHeight;
			
			if(viewC.frame[1]+viewC.frame[3] < ofsY){
				if(viewC.loaded){
					viewC.unloadCell(this, 0, idx);
					viewC.hidden = true;
				}

			}
			else if(viewC.frame[1] > bottomClipY){
				if(viewC.loaded){
					viewC.unloadCell(this, 0, idx);
					viewC.hidden = true;
				}
				// Cell positions only increase, so no later cell can be visible; the loop stops
				// and those cells keep their old frame[1].
				break;
			}
			else{
				if(!viewC.loaded){
					
					// Each load is bracketed by PDelayLoad refreshes; reloadData does the same
					// pass without them.
					PDelayLoad.Instance().reflesh();
					
					viewC.loadCell(this, 0, idx);
					viewC.hidden = false;
				
					PDelayLoad.Instance().reflesh();

				}
				
			}
			
			idx ++;
			
		}
		
		
    }

    
    public void reloadData(){
    	reloadData(this);
    }
    
    
	/**
	 * The sender is passed to loadCell and unloadCell, but positions and clipping always come from
	 * this table.
	 */
	public void reloadData(UITableView sender){

    	int idx = 0;
    	
    	this.allUnLoad();
    	
		float ofsY = -contentOffset[1];
		float bottomClipY = frame[3] + frame[1] + ofsY;
		
		for(UITableViewCell viewC : cell){
			viewC.frame[1] = (idx * (rowHeight + cellInterval)) - SectionHeaderHeight;
			
			if(viewC.frame[1]+viewC.frame[3] < ofsY){
				if(viewC.loaded){
					viewC.unloadCell(sender, 0, idx);
					viewC.hidden = true;
				}

			}
			else if(viewC.frame[1] > bottomClipY){
				if(viewC.loaded){
					viewC.unloadCell(sender, 0, idx);
					viewC.hidden = true;
				}
				break;
			}
			else{
				if(!viewC.loaded){
					
					viewC.loadCell(sender, 0, idx);
					viewC.hidden = false;
					
				}
				
			}
			
			idx ++;
		}
    	
    }

	
	
	public void setSeparatorStyle(int mode){
		
	}
	
	  @Override
	  public void scrollViewDidScroll(){
		  // Turns off cell interaction when isScroll is false; nothing here turns it back on.
		  if(!isScroll){
			  for(UITableViewCell val : cell){
				  val.userInteractionEnabled = false;
			  }
		  }
			super.scrollViewDidScroll();   
		 }
	    
	 @Override
	 public void scrollViewWillEndDragging(int targetContentOffset){
		 // The opposite condition from scrollViewDidScroll: cells are disabled only when isScroll
		 // is true.
		 if(isScroll){
			 for(UITableViewCell val : cell){
				 val.userInteractionEnabled = false;
			  }
		  }
		  	super.scrollViewWillEndDragging(targetContentOffset);
	  }

	
	public void scrollToRowAtIndexPath(NSIndexPath _path, int scrollPos, boolean anime){
		
	}
    
	public NSArray indexPathsForVisibleRows(){
	  return null;
	}
	
	@Override
	public void setSubViewAllAlpha(float subViewAlpha){
		// Alpha reaches only the cells in the list, not other subviews or this view's own alpha.
		for(UITableViewCell tc : cell){
			tc.setSubViewAllAlpha(subViewAlpha);
		}
	  }

//*****************************************
//**  View Show
//*****************************************

   @Override
	public void viewShow(){
		
		// The table's background rect is drawn before its cells so the cells overlay it.
		if(alpha > 0){
			PParaboLib.getPPoly().getPoly2D().getPolyData().setRect(1,
					frame[0],frame[1],frame[2],frame[3], 1, alpha,
					 backgroundColor[0], backgroundColor[1], backgroundColor[2]);
		}
		
		// Clearing startedScroll when no finger is down makes the next drag pass thresholdScroll
		// again.
		if(PParaboLib.GetPTouchView().touchNum == 0 && !animedScrooll){
			startedScroll = false;
		}
		
		// cellの描画
		
		int idx = 0;
		float ofsY = -contentOffset[1];
		float bottomClipY = frame[3] + frame[1] + ofsY;
		
		for(UITableViewCell viewC : cell){
			viewC.frame[1] = (idx * (rowHeight + cellInterval)) - SectionHeaderHeight;
			
			if(viewC.frame[1]+viewC.frame[3] < ofsY){
				if(viewC.loaded){
					viewC.unloadCell(this, 0, idx);
					viewC.hidden = true;
				}

			}
			else if(viewC.frame[1] > bottomClipY){
				if(viewC.loaded){
					viewC.unloadCell(this, 0, idx);
					viewC.hidden = true;
				}
				break;
			}
			else{
				if(!viewC.loaded){
					viewC.loadCell(this, 0, idx);
					viewC.hidden = false;
				}
				// Only cells inside the band are drawn; cells above are skipped and the loop stops
				// at the first cell below.
				viewC.show(this);
			}
			
			idx ++;
		}

	}


    //*****************************************
	//**  Touch
	//*****************************************
	

    @Override
	public boolean sendEventTouch(PTouch.TouchData[] td){

		if(hidden)return false;
		
		// Hit state: 0 outside, 1 inside with children, 2 inside.
		int state = chkTouchToSelfEvent(td);

		boolean ret = false;
		
		if(state == 1){	// 範囲に含まれている。＆子供がいる。

			
			for(UIView view : subviews){
				boolean chk = view.sendEventTouch(td);
				if(chk){
					ret = true;
					break;
				}
			}
			
			// If no subview took the touch, it falls through to table handling as a plain hit.
			if(!ret){
				state = 2;
			}
			
		}
		
		
		// While the shared alert-view flag is on, the table ignores touches that reach this point.
		if(state == 2 && !AppDelegate_Share.getIns().alertViewOn){		// 範囲に含まれている。

			if(	td[4].eventType == 6
				|| td[4].eventType == 5){
				touchFunc(td);
				ret = true;
			}
			else{
				if( cell.size() == 0){
					return false;
				}
	
				// Once a scroll has started, the touch is consumed without reaching any cell, so a
				// drag never selects a row.
				if(chkScrolled()){
					ret = true;
				}
				else{
					
					//cellを検索
					
					int index = 0;
					selectSelNum = -1;
					
					// selectSelNum is set before each cell is tried and reset after a refusal. It
					// ends as the accepting cell's index, or -1 if no cell accepts.
					for(UITableViewCell tc : cell){
						selectSelNum = index;
						if(tc.sendEventTouch(td)){
							ret = true;
							break;
						}
						selectSelNum = -1;
						index += 1;
					}
	
				}
			}
			
			
		}
		
		return ret;
	}
    
	 @Override
		  public void sendCancelEventTouch(){
	      // Cancels only views in subviews; cells in the cell list are not visited.
	      for(UIView view : subviews){
	    	  view.cancelTouchFunc();
	        }
	   }

//*****************************************
//*****************************************

	
	public void UITableViewScrollPositionMiddle(boolean isAnime){
		// Example: frame[3] = 480 and rowHeight 40 give 220. Row 5 with header 1 starts at 199, so
		// the target y is -21 and contentOffset[1] becomes 21. With selectSelNum = -1 the target
		// is one pitch above row 0. fixScroll is not applied here.
		float localMiddlePos = (frame[3]/2.0f);				// 画面の中央位置

		localMiddlePos -= (rowHeight/2.0f);	//   中心から、高さの半分ひく
		
		
		// セルの開始ポジション
		
		float cellGolbalYPos = (selectSelNum*(rowHeight + cellInterval)) - SectionHeaderHeight;		// セルの開始位置

		PUtil.PLog_v("UITableView",
				"ScrollTo  localMiddlePos:"+localMiddlePos + "   selectSelNum:"+selectSelNum + "    rowHeight:"+rowHeight);
		
		ScrollTo(contentOffset[0],cellGolbalYPos-localMiddlePos, isAnime);	
		
	}
	
	
	
	/**
	 * Targets are in content coordinates and are stored negated in contentOffset. The animated
	 * path moves only Y and ignores targetX. Interaction stays off until the animation's finish or
	 * the immediate branch turns it back on.
	 */
	public void ScrollTo(final float targetX,final float targetY, boolean isAnime){

		PUtil.PLog_v("UITableView", "ScrollTo  \tNowX:"+contentOffset[0] + "  NowY:"+contentOffset[1]);

		this.userInteractionEnabled = false;
		
		
		if(isAnime){

			final float _tgtY = -targetY;
			
			PUtil.PLog_v("UITableView", "ScrollTo   targetX:"+targetX + "  targetY:"+_tgtY);
			

			
			PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc(){
				boolean st1 = true;
				float sty =0;
				
				@Override
				public void update(float divVal, float absoVal, float progress){			
					// The start offset is captured on the first tick rather than at registration,
					// so it reflects the offset when the animation actually begins.
					if(st1){
						sty = contentOffset[1];
						st1 = false;
					}
					
					float div = _tgtY - sty;
					div  = div * progress;
					
					// Linear interpolation: halfway from 0 toward -300 gives -150.
					contentOffset[1]  = sty + div;

				}

				@Override
				public void finish() {
					PUtil.PLog_d("UITableView", "ScrollTo Anime End");
					// Snaps to the exact target in case the last tick's progress fell short of 1.
					contentOffset[1] = _tgtY;
					animeView.userInteractionEnabled = true;
				}				
				
			};	
			
			 PTimerAnimation.RegAnimation(0,1, 0, 0.5f,  animeView, animeproc);
			
			
		}
		else{
			this.userInteractionEnabled = true;
			
			contentOffset[0]  = -targetX;
			contentOffset[1]  = -targetY;
		}

	
	}
	

	@Override
	public void fixScroll(){
		
		// A positive x offset would pull content right of the left edge, so it is pinned to 0.
		if(contentOffset[0] > 0){
			contentOffset[0] = 0;
		}
		else if( limitScroll[2] > frame[2] && contentOffset[0] < -(limitScroll[2] - frame[2]) ){
			// This horizontal-limit branch clamps contentOffset[0] to the right limit.
			contentOffset[0] = -(limitScroll[2] - frame[2]);
			
		}
		
		// The top limit is SectionHeaderHeight + limitScroll[1].
		if(contentOffset[1] > SectionHeaderHeight + limitScroll[1] ){
			contentOffset[1] = SectionHeaderHeight + limitScroll[1];
		}
		else if( contentOffset[1] < -(limitScroll[3] - ( frame[3] + SectionHeaderHeight )) ){
			
			// The bottom limit, e.g. limitScroll[3] = 2000, frame[3] = 480 and header 1 give a
			// minimum offset of -1519.
			contentOffset[1] = -(limitScroll[3] - ( frame[3] + SectionHeaderHeight ));
			
		}

	}
	
	
	 //********************************************************
	 //* IFACE
	 //********************************************************

	 public interface UITableViewDataSource{

	   public String tableView_titleForHeaderInSection(UITableView tableView, int section);
	   public String tableView_titleForFooterInSection(UITableView tableView, int section);
	   
	   public int tableView_numberOfRowsInSection(UITableView tableView, int section);
	   public int numberOfSectionsInTableView(UITableView tableView);
	  
	   public UITableViewCell tableView_cellForRowAtIndexPath(UITableView tableView, UITableView.NSIndexPath indexPath);
		   
	   public void tableView(UITableView tableView, int sectionIndex, UITableView.NSIndexPath indexPath);
	   public void tableView(UITableView tableView, UITableView.NSIndexPath fromIndexPath, UITableView.NSIndexPath toIndexPath);

	  	
	 }
	 
	 public interface UITableViewDelegate{

	   public float tableView_heightForRowAtIndexPath(UITableView tableView, UITableView.NSIndexPath indexPath);
	   public float tableView_heightForHeaderInSection(UITableView tableView, int section);
	   public float tableView_heightForFooterInSection(UITableView tableView, int section);
	   
	   public void tableView_accessoryButtonTappedForRowWithIndexPath(UITableView tableView, NSIndexPath indexPath);
	   public void tableView_didSelectRowAtIndexPath(UITableView tableView, UITableView.NSIndexPath indexPath);

	 	
	 }
	   public static class NSIndexPath extends NSObject {
		    public int section = 0;
		    public int row = 0;
			 
		    /**
		     * Float arguments are cast to int and truncated toward zero, so 2.9 becomes row 2.
		     */
		    public NSIndexPath(float sec,float r){
		      	   section = (int)sec;
		      	   row = (int)r;
		      }
		      
		      public NSIndexPath(int sec,int r){
		    	   section = sec;
		    	   row = r;
		      }
		      
		  }
}
