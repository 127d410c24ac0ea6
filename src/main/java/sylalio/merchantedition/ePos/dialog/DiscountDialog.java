/*
 * Shows a full-width discount entry dialog at the bottom of the screen, where a switch chooses
 * between a percentage from 0 to 100 and a currency amount with at most two decimals. The
 * constructor shows the dialog, then binds the views and wires the switch and the confirm button,
 * so all of it is live once the constructor returns. On confirm, the reason text goes into the
 * shared Text.discountReason, and the raw discount text and the mode flag go to the registered
 * listener. The dialog stays open until closeDialog is called.
 */
package sylalio.merchantedition.ePos.dialog;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyDialog;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.custom.InputFilterMinMax;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fanwe.library.switchbutton.ISDSwitchButton;
import com.fanwe.library.switchbutton.SDSwitchButton;

public class DiscountDialog {
    private MyDialog myDialog;
    private TextView confirm_discountLayout, tv_discount_prim;
    private EditText edt_discount, edt_reason;
    private SDSwitchButton tv_sign_discountLayout;
    private View view;
    private WindowManager windowManager;
    private Context context;
    private DiscountDialog.onClickListener onClickListener;
    /**
     * True only while the switch is checked, which is currency-amount mode. It starts false to
     * match the 0 to 100 filter that initView installs.
     */
    private boolean IsDisCountRate = false;
    private String discountNum;
    // 金额输入：最多两位小数，开头输入"."时补"0."
    private InputFilter lengthFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String dValue = dest.toString();
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // Rejects input once two decimals exist and the insertion point is within the last
                // three characters. For dest "12.34", typing at dstart 3 gives 5 - 3 = 2 and is
                // dropped. Typing at dstart 2, before the dot, gives 3 and is kept, as is any
                // insert into the integer part.
                if (dotValue.length() == 2 && dest.length() - dstart < 3) {
                    return "";
                }
            }
            // Returning null accepts the typed text unchanged, while returning "" above discards
            // it.
            return null;
        }
    };

    public DiscountDialog(WindowManager windowManager, Context context) {
        this.windowManager = windowManager;
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.discount_layout, null);
        myDialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        lp.width = width;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        myDialog.show();
        initView();
        initData();
    }

    private void initData() {
        tv_sign_discountLayout.setOnCheckedChangedCallback(new ISDSwitchButton.OnCheckedChangedCallback() {
            @Override
            public void onCheckedChanged(boolean checked, SDSwitchButton view) {
                if (checked) {
                    IsDisCountRate = true;
                    // setFilters replaces the whole array, so only one mode's filter applies at a
                    // time. The field is cleared because text already entered is not re-checked
                    // against the new filter.
                    edt_discount.setFilters(new InputFilter[]{lengthFilter});
                    tv_discount_prim.setText(Text.currencyText);
                    edt_discount.setText("");
                    edt_discount.setHint(context.getResources().getString(R.string.reduce_money));
                } else {
                    IsDisCountRate = false;
                    edt_discount.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
                    tv_discount_prim.setText("%");
                    edt_discount.setText("");
                    edt_discount.setHint(context.getResources().getString(R.string.discount));
                }
            }
        });
        confirm_discountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discountNum = edt_discount.getText().toString();
                // Stored in the shared static field before the callback runs, so the listener can
                // read it. The discount text may be empty and is passed on without parsing.
                Text.discountReason = edt_reason.getText().toString();
                // The listener must be registered through setOnClickListener before the button is
                // tapped, because it is called here without a check.
                onClickListener.onClick(discountNum, IsDisCountRate);
            }
        });
    }

    private void initView() {
        //getlayout
        edt_discount = (EditText) view.findViewById(R.id.edt_discount);
        tv_discount_prim = (TextView) view.findViewById(R.id.tv_discount_prim);
        tv_sign_discountLayout = (SDSwitchButton) view.findViewById(R.id.tv_sign_discountLayout);
        edt_reason = (EditText) view.findViewById(R.id.edt_reason);
        confirm_discountLayout = (TextView) view.findViewById(R.id.confirm_discountLayout);
        edt_discount.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
    }

    public void setOnClickListener(DiscountDialog.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void closeDialog() {
        myDialog.dismiss();
    }

    public interface onClickListener {
        void onClick(String discount, boolean IsDisCountRate);
    }
}
