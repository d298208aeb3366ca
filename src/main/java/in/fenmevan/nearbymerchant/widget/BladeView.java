/*
 * Draws a vertical letter index from a string array resource and turns touches into letter
 * selections. dispatchTouchEvent maps the touch Y to an index. On each new in-range index it calls
 * notifyItemClick, which informs the listener and shows a centred popup with that letter. On
 * release the highlight is cleared, and the shared Handler dismisses the popup 800 ms later.
 * onDraw reads selectedIndex and pressed to decide what to highlight.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.R;

/**
 * 自定义右侧字母索引栏<br>
 * 
 */
public class BladeView extends View {

	/**
	 * Receives the letter string itself, not its index.
	 */
	public interface OnItemClickListener {
		/**
		 * 索引标记点击事件
		 * 
		 * @param s
		 */
		public void onItemClick(String s);
	}

	// 默认分类字符
	String[] alphabet;

	// 文字TextView
	private TextView popupText;
	
	// 弹出框
	private PopupWindow popupWindow;
	
	// 当前选中项索引
	int selectedIndex = -1;
	
	//画笔
	Paint paint = new Paint();
	
	// 监听回调
	private OnItemClickListener listener;
	
	/**
	 * True from ACTION_DOWN until ACTION_UP; while it is set, onDraw fills the background grey.
	 */
	boolean pressed = false;

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the view, so
	 * dismissPopupTask runs on that thread.
	 */
	private Handler handler = new Handler();
	
	public BladeView(Context context) {
		super(context);
		loadAlphabet(context);
	}

	public BladeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAlphabet(context);
	}

	public BladeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadAlphabet(context);
	}
	/**
	 * Every constructor calls this, so alphabet is set before drawing or touch handling. The array
	 * must be non-empty, because both divide by its length.
	 */
	private void loadAlphabet(Context context){
		alphabet = context.getResources().getStringArray(R.array.bank_alpha_sort);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(pressed){
			canvas.drawColor(Color.parseColor("#aaaaaa"));
		}
		int textWidth = getWidth();
		int height = getHeight(); // 获取对应高度
		// This is integer division: a 520 px bar with 26 letters gives 20 px rows, and any
		// remainder stays blank at the bottom.
		int itemHeight = height / alphabet.length; // 获取每一个字母的高度
		for (int i = 0; i < alphabet.length; i++) {
            paint.setColor(Color.parseColor("#ff2f2f2f"));
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.bladeview_fontsize));
            paint.setFakeBoldText(true);
			paint.setAntiAlias(true);
			//如果这一个是选中的（按下状态），则高亮显示，取消掉预设的字体属性
            if(i == selectedIndex){
                paint.setColor(Color.parseColor("#3399ff"));
            }
			// The letter is centred across the width. py is the row's bottom edge, used as the
			// text baseline, so letter 0 sits on y = itemHeight.
			float px = (textWidth / 2 - paint.measureText(alphabet[i]) / 2);
			float py = (itemHeight * i + itemHeight);
			canvas.drawText(alphabet[i], px, py, paint);
            // The reset keeps the selected row's highlight colour from carrying over; the loop
            // sets colour, size, bold and anti-aliasing again on each pass.
            paint.reset(); // 重置画笔
		}

		
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float y = event.getY();// 点击y坐标
		int preIndex = selectedIndex;// 上次点击字母的下标
        // Scales Y by the letter count: with 26 letters and a height of 520, y = 130 gives index
        // 6. Touches past the bottom give an index of at least the length, which the checks below
        // reject.
        int currentIndex = (int) ((y / getHeight()) * alphabet.length);// 算出点击字母的下标

		switch (action) {
		case MotionEvent.ACTION_DOWN:
            pressed = true;
            // Fires only when the index changes, so repeated events over the same letter do not
            // notify again.
            if (preIndex != currentIndex && (currentIndex >= 0)
					&& (currentIndex < alphabet.length)) {
                notifyItemClick(currentIndex);
                selectedIndex = currentIndex;
				invalidate();
			}
			break;
			
		case MotionEvent.ACTION_MOVE:
            if ((preIndex != currentIndex) && (currentIndex >= 0)
					&& (currentIndex < alphabet.length)) {
                notifyItemClick(currentIndex);
                selectedIndex = currentIndex;
                invalidate();
			}
			break;

		// Resetting selectedIndex to -1 lets the next press on the same letter notify again.
		case MotionEvent.ACTION_UP:
            pressed = false;
            selectedIndex = -1;
            dismissPopupDelayed();
			invalidate();
			break;
			
		default:
			break;
		}

		// Consumes every event, so the view keeps getting the MOVE and UP events of the gesture.
		return true;
	}
	
	/**
	 * Creates the popup on first use as a square of the configured height. Later calls only set
	 * the text, then update the window if it is showing or show it centred over the root view.
	 */
	private void showPopup(int index){
		if(popupWindow==null){
			handler.removeCallbacks(dismissPopupTask);
			//加载layout，弹出的布局
			View view = LayoutInflater.from(getContext()).inflate(R.layout.select_group_view, null);
			popupText = view.findViewById(R.id.select_title);
			int popupHeight = getResources().getDimensionPixelSize(R.dimen.bladeview_popup_height);
			popupWindow = new PopupWindow(view, popupHeight, popupHeight);
		}
		//显示内容
		String text = (index >= 0&&index<alphabet.length?alphabet[index]:"");
		popupText.setText(text);
        if (popupWindow.isShowing()) {
            popupWindow.update(); // 更新popupWindow
        } else {
        	//在中央显示
            popupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
        }
	}
	
	private void dismissPopupDelayed(){
		// The window is only dismissed, not released, so showPopup reuses it on the next touch.
		handler.postDelayed(dismissPopupTask, 800);
	}
	
	Runnable dismissPopupTask = new Runnable(){
		@Override
		public void run() {
			if (popupWindow != null)
                popupWindow.dismiss();
		}
	};

	/**
	 * 向外公开的方法
	 * 
	 * @param onItemClickListener
	 */
	public void setOnItemClickListener(
			OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
	}
	
	/**
	 * 通知监听者
	 * @param index
	 */
	private void notifyItemClick(int index){
		// Without a listener there is no callback and no popup, but the highlight still follows
		// the finger.
		if(listener != null){
			listener.onItemClick(alphabet[index]);
            showPopup(index);
		}
	}

	/**
	 * dispatchTouchEvent never calls super, so normal touch dispatch does not reach this method.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

}
