/*
 * Stands in for the GL drawing area. Each constructor sets the view's frame and a black, opaque
 * background. It then adds a movie subview sized 960x544 times the device scale, stores a black
 * clear color and the buffer size, and derives the movie height correction. show places the view
 * relative to its parent and then draws its subviews in turn.
 */
package pelvinor.trans.etc;

import baseSystem.PDeviceInfo;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UIView;

import java.nio.ByteBuffer;

///
/// OpenGLの描画領域に相当するビュー。ムービー表示用のサブビューを持つ
///
public class EAGLView extends UIView {

	// ----------------
	// 抜き出しのみ
	// ----------------
	private int framebufferWidth;	// 明示的にバッファーサイズを指定出来るようにした
	/**
	 * Both buffer sizes are set from the constructor's w and h, not from the movie view's size.
	 */
	private int framebufferHeight;	// ^^^
	private float clearColorRed;
	private float clearColorGreen;
	private float clearColorBlue;
	private float clearColorAlpha;

	private boolean clearColorUpdateRequest;
	private boolean glRenderActive;
	private int offScreenTextureName;
	private int offScreenFramebuffer;
	private int defaultFramebuffer;
	private int colorRenderbuffer;
	private int depthRenderbuffer;
	private int captureTextureName;
	// ----------------

	public UIImageView movieView = null;	//< ムービー再生用ビュー

	public float hoseiH = 0;	///< ムービー表示の高さ補正
	public float offHoseiY = 0;	///< 移動オフセット
	
	/**
	 * Being private, this keeps callers from building a view without a frame.
	 */
	private EAGLView() {
		
	}

	public EAGLView(int w, int h) {
		
		super.setFrame(0, 0, w, h);
		super.setBgColor(0,0,0);
		super.setAlpha(1f);
		
		movieView = new UIImageView();
		// The movie frame is copied from this view, and then all four entries are overwritten. The
		// movie view ends at origin 0,0 with the scaled 960x544 size, whatever size the outer view
		// has.
		movieView.setFrame(frame);
	    movieView.frame[0]= 0;
	    movieView.frame[1]= 0;
	    movieView.frame[2]= 960 * PDeviceInfo.get428Scale();
	    movieView.frame[3]= 544 * PDeviceInfo.get428Scale();
		// A fixed tag picks out the movie view among the subviews.
		movieView.tag = 0x1FFFFF;
		movieView.setBgColor(0,0,0);
        movieView.setContentMode(1);
		super.addSubview(movieView);

		SetClearColor(0,0,0,1);

		this.framebufferWidth	= w;
		this.framebufferHeight	= h;

		//ムービーのためのオフセット
		float was = 480.f/256.f;
		float has = 1.8888888f;
		
		// 480/256 is 1.875, so the factor is 1.8888888 - 1.875, about 0.01389. With a scale of 1,
		// the height of 544 gives a correction of about 7.56.
		hoseiH = movieView.frame[3] * (has - was);
	}

	/**
	 * Same setup as the other constructor, except that the frame starts at (ofx, ofy). Here the
	 * movie view's frame is set entry by entry, without copying this view's frame first.
	 */
	public EAGLView(int ofx, int ofy, int w, int h) {
		
		super.setFrame(ofx, ofy, w, h);
		super.setBgColor(0,0,0);
		super.setAlpha(1f);
		
		
		movieView = new UIImageView();
	    movieView.frame[0]= 0;
	    movieView.frame[1]= 0;
	    movieView.frame[2]= 960 * PDeviceInfo.get428Scale();
	    movieView.frame[3]= 544 * PDeviceInfo.get428Scale();
		movieView.tag = 0x1FFFFF;
		movieView.setBgColor(0,0,0);
        movieView.setContentMode(1);
		super.addSubview(movieView);
		
		SetClearColor(0,0,0,1);
		this.framebufferWidth	= w;
		this.framebufferHeight	= h;
	
		//ムービーのためのオフセット
		float was = 480.f/256.f;
		float has = 1.8888888f;
		
		hoseiH = movieView.frame[3] * (has - was);

	}

	public boolean attachToCurrent() {
		return true;
	}
	
	public boolean detachToCurrent() {
		return true;
	}
	
	public void detachToCurrentView() {
	}

	public boolean createFramebuffer() {
		return true;
	}

	public void deleteFramebuffer() {
	}

	public void setFramebuffer() {
	}

	public boolean presentTextureFramebuffer() {
		return false;
	}

	public boolean presentFramebuffer() {
		return false;
	}

	public boolean renewFramebuffer() {
		return false;
	}

	@Override
	public void setNeedsDisplay() {
	}
	
	/**
	 * ByteBuffer.clear only resets the position to 0 and the limit to the capacity. The bytes stay
	 * as they were. A null buffer is skipped.
	 */
	public void captureFramebuffer(ByteBuffer captureBuffer) {
		if(captureBuffer != null){
			captureBuffer.clear();
		}
	}

	public void SetClearColor(float r, float g, float b, float a) {
		clearColorRed = r;
		clearColorGreen = g;
		clearColorBlue = b;
		clearColorAlpha = a;
	}
	
	/**
	 * Leaves alpha as it was, unlike SetClearColor.
	 */
	public void SetClearColorRGB(float r, float g, float b) {
		clearColorRed = r;
		clearColorGreen = g;
		clearColorBlue = b;
	}
	
	public void SetClearColorAlpha(float a) {
		clearColorAlpha = a;
	}

	public void setHidden(boolean _hidden) {
		hidden = _hidden;
	}
	
	@Override
	public void show(UIView preView)
	{
		if(hidden == false)
		{
			// 親ビューの位置から表示オフセットを求める。
			if(preView != null)
			{
				// Offsets add up down the tree. For example, a parent with offset 10 and frame x
				// 20 gives this view offset 30. With no parent, the previous offset is kept.
				ofsPos[0] = preView.ofsPos[0] + preView.frame[0];
				ofsPos[1] = preView.ofsPos[1] + preView.frame[1];
			}
			viewShow();
			// Subviews are shown after viewShow and receive this view, so they pick up the offset
			// just computed. A hidden view skips all of its subviews.
			for(UIView obj : subviews)
			{
				obj.show(this);
			}
		}
	}
	
}
