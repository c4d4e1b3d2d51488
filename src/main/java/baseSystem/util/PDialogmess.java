/*
 * Queues dialog requests and shows them one at a time on the UI thread. regDialog adds a request
 * and calls nextExec, which calls showDialog only while no dialog is showing. showDialog sets
 * showing and then hands a command to the UI thread object; that command polls the next request
 * and builds an AlertDialog. Each button or cancel reports its code through the request's
 * notification, clears showing and calls nextExec, so the queue drains one dialog after another.
 */
package baseSystem.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import baseSystem.PDeviceInfo;

import java.util.LinkedList;
import java.util.Queue;

public class PDialogmess
{

	/**
	 * True from showDialog until a button or cancel handler of the current dialog runs; while it
	 * is set, new requests stay queued.
	 */
	public boolean showing = false;
	public Queue<DialogParam> queReq = new LinkedList<>();

	public PDialogmess()
	{

	}

	public void regDialog(Object notifObj, String notifMethod, String tit, String mes, String[] btnStrs)
	{
		this.queReq.offer(new DialogParam(notifObj, notifMethod, tit, mes, btnStrs));
		this.nextExec();
	}

	public void nextExec()
	{
		// Schedules a show only when no dialog is open; otherwise the request waits in the queue.
		if(!this.showing && !this.queReq.isEmpty())
		{
			// Queueに何か入っていたらダイアログ表示時の処理の開始
			this.showDialog();
		}
	}

	public DialogParam getParam()
	{
		return !this.queReq.isEmpty() ? this.queReq.poll() : null;
	}

	public void showDialog()
	{
		// Set before the command runs, so a regDialog call made in between only queues.
		this.showing = true;
		final PDialogmess dialogmess = this;
		PUiSender.createParam uicom = new PUiSender.createParam()
		{
			public PDialogmess.DialogParam paramObj;

			@Override
			public void sendCommad()
			{
				// The request is taken from the queue when the UI thread runs the command, not
				// when the command is scheduled.
				this.paramObj = PDialogmess.this.getParam();
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PDeviceInfo.getUiTht());

				// ダイアログの設定
				alertDialogBuilder.setTitle(this.paramObj.title);
				// ダイアログの設定(メッセージ内容)
				alertDialogBuilder.setMessage(this.paramObj.mes);
				alertDialogBuilder.setOnKeyListener(new DialogInterface.OnKeyListener()
				{
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
					{
						boolean a = false;
						// Returning true consumes the back and search keys, so they do not close
						// the dialog.
						switch (keyCode)
						{
							case KeyEvent.KEYCODE_SEARCH :
							case KeyEvent.KEYCODE_BACK : //戻る
								a = true;
								break;
							default :	break;
						}
						return a;
					}
				});

				alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener()
				{
					@Override
					public void onCancel(DialogInterface dialog)
					{
						// Cancelling reports -1; the buttons report 1, 2 and 3.
						Integer back = -1;
						if (paramObj.notifObj != null)
						{
							paramObj.notifObj.exec(back);
						}
						dialogmess.showing = false;
						PDialogmess.this.nextExec();
					}
				});
				// confs needs at least one label. One label gives only the positive button, two
				// add the negative one, and exactly three add the neutral one too; with four or
				// more, only the first two become buttons.
				int btnNum = this.paramObj.confs.length;
				int regBtnNum = 0;

				// 決定ボタン追加
				alertDialogBuilder.setPositiveButton(this.paramObj.confs[regBtnNum], new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						Integer decision = 1;
						if (paramObj.notifObj != null)
						{
							paramObj.notifObj.exec(decision);
						}
						dialogmess.showing = false;
						PDialogmess.this.nextExec();
					}
				});
				regBtnNum++;

				if (btnNum >= 2)
				{

					// キャンセルボタン追加
					alertDialogBuilder.setNegativeButton(this.paramObj.confs[regBtnNum], new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							Integer cds = 2;
							if (paramObj.notifObj != null)
							{
								paramObj.notifObj.exec(cds);
							}
							dialogmess.showing = false;
							PDialogmess.this.nextExec();
						}
					});
					regBtnNum++;
				}

				if (btnNum == 3)
				{
					alertDialogBuilder.setNeutralButton(this.paramObj.confs[regBtnNum], new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							Integer neutral = 3;
							if (paramObj.notifObj != null)
							{
								paramObj.notifObj.exec(neutral);
							}
							dialogmess.showing = false;
							PDialogmess.this.nextExec();
						}
					});
					regBtnNum++;
				}

				PUtil.PLog_v("PDialogmess", "登録されているダイタログ情報の出力------------");
				PUtil.PLog_v("PDialogmess", "Title : " + this.paramObj.title);
				PUtil.PLog_v("PDialogmess", "Message : " + this.paramObj.mes);

				// Logs every label, including any beyond the buttons actually added.
				for (int i = 0; i < btnNum; i++)
				{
					PUtil.PLog_v("PDialogmess", "Btn[" + i + "] : " + this.paramObj.confs[i]);
				}
				// ダイアログ表示
				alertDialogBuilder.show();
			}
		};
		PDeviceInfo.getUiTht().setUiCom(uicom);
	}

	static class DialogParam
	{
		public PReflection.RefData notifObj;
		public String title;
		public String mes;
		public String[] confs;

		public DialogParam(Object _notifObj, String _notifMethod, String _tit, String _mes, String[] _btnStrs)
		{
			this.title = _tit;
			this.mes = _mes;
			this.confs = _btnStrs;
			// Built once from the object and method name; when it is null, button clicks report
			// nothing.
			this.notifObj = PReflection.getMethodNotification(_notifObj, _notifMethod);
		}

		/**
		 * Drops all references, clearing the notification first.
		 */
		public void dealloc()
		{
			this.title = null;
			this.mes = null;
			this.confs = null;
			if(this.notifObj != null)
			{
				this.notifObj.clear();

				this.notifObj = null;
			}

		}

	}

}
