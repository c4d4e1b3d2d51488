/*
 * Manages one app-wide custom progress dialog, held in the static instance. UseProgress replaces
 * any earlier instance and UnUseProgress removes it. ShowProgress and Dismiss do not touch the
 * dialog themselves. They queue a command on the object from PDeviceInfo.getUiTht(), which later
 * creates, shows or dismisses it, and that command checks instance again because it may have been
 * cleared by then. The dialog ignores touches outside it and consumes every key.
 */
package baseSystem.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import baseSystem.PDeviceInfo;

import pelvinor.android428google.R;

public class PProgress {

	private Dialog m_progressDialog = null;							//!< ダイアログ　

	private PProgress() {}											//!< コンストラクタ呼び出しの無効化

	public static PProgress instance = null;
	public static void UseProgress() {
		if( instance != null ) {
			instance.delete();
		}
		instance = new PProgress();
	}
	/**
	 * <pre>
	 * @brief 進捗ダイアログの使用を終了する
	 * @return (void)
	 */
	public static void UnUseProgress() {
		if( instance != null ) {
			instance.delete();
		}
		instance = null;
		return;
	}

	public static void ShowProgress() {
		if( instance == null ) {
			return;
		}
		// If this is called twice before the first command runs, both commands go through, but
		// create reuses the existing dialog, so the second one only calls show again.
		if( instance.m_progressDialog == null || instance.m_progressDialog.isShowing() == false)    {
			PUiSender.createParam uicom = new PUiSender.createParam() {
				@Override
				public void sendCommad() {
					if( instance != null ) {
						// The object from getUiTht serves both as the Context for the dialog and
						// as the command queue.
						instance.create( PDeviceInfo.getUiTht() );
						instance.show();
					}
				}
			};
			PDeviceInfo.getUiTht().setUiCom( uicom );
		}
	}

	public static void Dismiss() {
		if( instance != null ) {
			PUiSender.createParam uicom = new PUiSender.createParam() {
				@Override
				public void sendCommad() {
					if( instance != null ) {
						instance.dismiss();	
					}
				}
			};
			PDeviceInfo.getUiTht().setUiCom( uicom );
		}
	}

	/**
	 * Gives false until the queued create has run, for example just after ShowProgress.
	 */
	public static boolean IsShowing() {
		return (instance != null && instance.m_progressDialog != null)?instance.m_progressDialog.isShowing():false;
	}

	public void create( Context context ){
		if( m_progressDialog == null ){
			m_progressDialog = new Dialog( context, R.style.Theme_CustomProgressDialog );
			m_progressDialog.setContentView( R.layout.custom_progress_dialog );
			m_progressDialog.setCanceledOnTouchOutside( false );

			// Returning true consumes every key event, so the back key cannot close the dialog.
			m_progressDialog.setOnKeyListener( new DialogInterface.OnKeyListener()		//!< キー入力を無効化する
					{ 
					public boolean onKey( DialogInterface dialog, int keyCode, KeyEvent event ) 
					{
					return true;
					}
					}
			);
		}
	}

	/**
	 * @brief 表示処理
	 **/
	public void show(){
		if( m_progressDialog != null ){
			m_progressDialog.show();
		}
	}

	public void dismiss(){
		if( m_progressDialog != null ){
			m_progressDialog.dismiss();	
		}
	}

	/**
	 * Dropping the dialog means the next create builds a new one.
	 */
	public void delete(){
		if( m_progressDialog != null ){
			m_progressDialog.dismiss();	
		}
		m_progressDialog = null;
	}
}
