/*
 * Screen for editing and sending a status with an optional picture, both taken from the launching
 * intent's "status" and "picture" extras. onCreate reads the extras, and initViews binds the
 * layout, shows the bound account and makes this activity the click listener of the four bottom
 * buttons. Send builds plain text from the editor and starts a PostRecordTask with sendHandler
 * when d_2.a().b() returns true; otherwise it starts authorization with authListener. The back key
 * asks before leaving, and the options menu offers a rebind action.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanterel.auth.d_2;
import com.zalnelix.phone.android.yaodian.health.BaseActivity;
import com.zalnelix.phone.android.yaodian.health.util.R;
import com.umeng.api.common.ImageAdapter;
import com.umeng.api.common.Util;
import com.umeng.api.sns.UMSnsService;

/**
 * 开心网发送分享信息者的主Activity <br>
 */
public class UpdateStatus4KaixinActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = "UpdateStatus4KaixinActivity";
	
	private static final int REQUEST_CODE = 1001;
	// 分享给朋友时携带的内容文字
	private String status = null;
	// 分享给朋友时携带的内容图片
	private byte[] picture = null;

	// 为 false 时按返回键会弹出确认对话框
	boolean edited = false;
	// 分享内容容器界面
	private TextView titleView = null;
	private TextView tipView = null;
	EditText contentEdit = null;
	TextView accountView = null;
	private ImageView pictureView = null;
	private Bitmap pictureBitmap = null;
	// 分享到社交平台（第三方）上的按钮
	GridView shareGrid = null;
	// 点击分享到第三方的按钮
	private Button gridButton = null;
	// 点击添加话题的按钮
	private Button topicButton = null;
	// 点击"@"添加好友
	private Button mentionButton = null;
	// 执行分享编辑的按钮
	Button sendButton = null;

	String statusText;

	Handler resultHandler = new PostResultHandler(UpdateStatus4KaixinActivity.this);
	// 传入 PostRecordTask 的 Handler
	private Handler sendHandler = new PublishResultHandler(UpdateStatus4KaixinActivity.this);
	/**
	 * Used both by the send path in onClick and by the rebind menu action, so both report through
	 * the same listener.
	 */
	private com.lanterel.a.b.b authListener = new AuthListener(UpdateStatus4KaixinActivity.this);

	/**
	 * 创建Activity：初始化页面的所有内容
	 * 
	 * @param savedInstanceState
	 *            Bundle
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras must be read before initViews, which fills the editor and picture view from
		// them.
		Intent intent = getIntent();
		status = intent.getStringExtra("status");
		picture = intent.getByteArrayExtra("picture");
		hideTitleBar();
		initViews();
	}

	/**
	 * 初始化页面的所有内容
	 */
	private void initViews() {
		// setContentView has to run before the findViewById calls below, which would otherwise
		// return null.
		setContentView(R.layout.atom_sns_share_kaixin_activity);

		titleView = (TextView) findViewById(R.id.atom_sns_share_title);
		tipView = (TextView) findViewById(R.id.atom_sns_share_tips);
		contentEdit = (EditText) findViewById(R.id.atom_sns_share_content);
		accountView = (TextView) findViewById(R.id.atom_sns_share_host);
		pictureView = (ImageView) findViewById(R.id.atom_sns_share_picture);
		shareGrid = (GridView) findViewById(R.id.atom_sns_share_bottom_grid);
		gridButton = (Button) findViewById(R.id.atom_sns_share_bottom_share);
		topicButton = (Button) findViewById(R.id.atom_sns_share_bottom_topic);
		mentionButton = (Button) findViewById(R.id.atom_sns_share_bottom_mention);
		sendButton = (Button) findViewById(R.id.atom_sns_share_bottom_send);

		titleView.setText("分享到开心网");

		tipView.setVisibility(View.GONE);

		// The account label has three outcomes: c() itself when b() is true and c() is non-empty,
		// "未知" when b() is true but c() is empty, and "尚未绑定" when b() is false. a(this) is called
		// before b(), in the same order the send path uses.
		d_2 kxAuthService = d_2.a();

		kxAuthService.a(this);
		if (kxAuthService.b()) {
			if (StringUtil.isNotEmpty(kxAuthService.c())) {
				accountView.setText("当前账号：" + kxAuthService.c());
			} else {
				accountView.setText("当前账号：未知");
			}
		} else {
			accountView.setText("当前账号：尚未绑定");
		}
		// 初始化图标容器
		shareGrid.setAdapter(new ImageAdapter(
				UpdateStatus4KaixinActivity.this,
				UMSnsService.SHARE_TO.RENR));
		shareGrid.setOnItemClickListener(new EmojiItemClickListener(UpdateStatus4KaixinActivity.this));
		contentEdit.setText(StringUtil.nullToEmpty(status));
		// 绑定图片
		if (picture != null) {
			// decodeByteArray returns null for bytes it cannot decode; the picture view then keeps
			// its layout visibility, while send still passes the raw bytes.
			pictureBitmap = BitmapFactory.decodeByteArray(picture, 0,
					picture.length);
			if (pictureBitmap != null) {
				pictureView.setImageBitmap(pictureBitmap);
				pictureView.setVisibility(View.VISIBLE);
			}
		}
		// button click listeners
		gridButton.setOnClickListener(this);
		topicButton.setOnClickListener(this);
		mentionButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views are compared by reference, so only the four buttons registered in initViews are
		// handled and any other view is ignored.
		if (v == gridButton) {
			// grid visibility
			if (shareGrid.getVisibility() != View.VISIBLE) {
				shareGrid.setVisibility(View.VISIBLE);
			} else {
				shareGrid.setVisibility(View.GONE);
			}
		} else if (v == topicButton) {
			// add topic
			hideShareGrid();
			contentEdit.setFocusable(true);
			// The 7-character placeholder is inserted at the cursor and only the text between the
			// # signs is selected, e.g. with the cursor at 10 it fills 10 to 16 and the selection
			// 11 to 16 covers the five prompt characters, so typing replaces just those.
			int start = contentEdit.getSelectionStart();
			contentEdit.getText().insert(start, "#请输入话题#");
			Selection.setSelection(contentEdit.getText(), start + 1, start + 6);
		} else if (v == mentionButton) {
			// add mention
			hideShareGrid();
			contentEdit.setFocusable(true);
			// Same pattern: "@请输入昵称 " is 7 characters, and the selection start+1 to start+6 keeps
			// the @ and the trailing space outside the replaced prompt.
			int start = contentEdit.getSelectionStart();
			contentEdit.getText().insert(start, "@请输入昵称 ");
			Selection.setSelection(contentEdit.getText(), start + 1, start + 6);
		} else if (v == sendButton) {
			// send button
			hideShareGrid();
			d_2 kxAuthService = d_2.a();
			kxAuthService.a(this);
			if (kxAuthService.b()) {
				PostRecordTask task = new PostRecordTask(
						UpdateStatus4KaixinActivity.this);
				// 获得输入框的内容，并且去除多余的HTML代码
				String content = StringUtil.cleanText(
						Util.FilterHtml(
								Html.toHtml(contentEdit.getText())
										.replaceAll("</?p/?>", "")
										.replaceAll("<br/?>", ""))
				);
				// 启动发送任务
				task.execute(d_2.a(),
						sendHandler,
						content, 
						picture,
						v.getContext());
			} else {
				// Requests the "basic" and "create_records" scopes; this branch itself sends
				// nothing.
				kxAuthService
						.a(
								this,
								new String[] { "basic",
										"create_records" },
								authListener);
			}
		}
	}

	/**
	 * 隐藏第三方分享平台图标容器
	 */
	private void hideShareGrid() {
		// The null check lets this run even before initViews has bound shareGrid.
		if (shareGrid != null && shareGrid.getVisibility() == View.VISIBLE) {
			shareGrid.setVisibility(View.GONE);
		}
	}

	/**
	 * 资源回收
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the decoded pixels when the screen goes away; the null check covers an absent or
		// undecodable picture.
		if (pictureBitmap != null) {
			pictureBitmap.recycle();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed by returning true, whether it closes the grid or opens the
		// dialog; other keys go to the superclass.
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (shareGrid.getVisibility() == View.VISIBLE) {
				shareGrid.setVisibility(View.GONE);
			} else {
				// Back itself never finishes the activity; only the dialog buttons act further,
				// and when edited is true the key is consumed with no effect.
				if (!edited) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setIcon(android.R.drawable.ic_dialog_alert);
					builder.setTitle("提示");
					builder.setMessage("编辑内容尚未发送，确认返回？");

					builder.setNegativeButton("取消",
							new DismissDialogListener(this));
					builder.setPositiveButton("确定",
							new DismissAndFinishListener(this));
					AlertDialog altDlg = builder.create();
					altDlg.show();
				}
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * 创建"重新绑定账户"菜单项
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the id matched in onOptionsItemSelected.
		menu.add(0, 0, 0, "重新绑定账户");
		return true;

	}

	/**
	 * 处理重新绑定账户菜单项的点击事件
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case 0:
			// 退出开心网登录，清除令牌后重新授权
			d_2 kxAuthService = d_2.a();
			// Calls c(this) and b(null) before a(...) runs again with the same scopes and
			// authListener as the send path.
			kxAuthService.c(this);
			kxAuthService.b((String) null);
			kxAuthService.a(UpdateStatus4KaixinActivity.this,
					new String[] { "basic",
							"create_records" },
					authListener);
			break;
		default:
			// Other ids return false so the framework handles them.
			ret = false;
		}
		return ret;

	}
}
