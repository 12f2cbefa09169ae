/*
 * Password field built from an inflated layout with an edit box, a visibility toggle and an
 * underline whose colour follows focus. Only the (Context, AttributeSet) constructor inflates and
 * wires the children; the other two constructors leave them null. A key listener limits typing to
 * ASCII letters and digits. validatePassword applies the length and mix rules when called, showing
 * a toast for the first rule that fails.
 */
package com.lorreto.audio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorreto.audio.R;
import com.lorreto.audio.utils.LogUtils;

public class PasswordEditText extends RelativeLayout {

    private TextView toggleView;
    private AppCompatEditText passwordEdit;
    private TextView underline;

    public PasswordEditText(Context context) {
        super(context);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called once at construction with the current focus, then on each focus change; gold when
     * focused, grey otherwise.
     */
    private void updateUnderline(boolean hasFocus) {
        LogUtils.logError("hasFocus:" + hasFocus);
        if (hasFocus) {
            // EditText获取焦点时的颜色
            underline.setBackgroundColor(Color.parseColor("#FFB60F"));
        } else {
            // EditText失去焦点时的颜色
            underline.setBackgroundColor(Color.parseColor("#999999"));
        }
        invalidate(); // 刷新布局显示
    }

    // 切换密码显示状态
    private void togglePasswordVisible(boolean isChecked, TextView toggleView, AppCompatEditText passwordEdit) {
        // The toggle's selected state doubles as the visibility flag that the click handler
        // inverts, so it must be kept in step with the transformation method.
        toggleView.setSelected(isChecked);
        // 设置密码显示状态
        if (isChecked) {
            // 显示密码
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 隐藏密码
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // 保持光标位置
        passwordEdit.setSelection(passwordEdit.getText().toString().length());
    }

    /**
     * Length is checked first, so too short or too long input gets the first message; for example
     * "abc12" fails there, "123456" and "abcdef" pass it but fail the pattern, and "abc123" passes
     * both.
     */
    public boolean validatePassword() {
        // 输入框的密码长度不少于6位，不多于16位
        if (passwordEdit.getText().length() < 6 || passwordEdit.getText().length() > 16) {
            Toast.makeText(getContext(), "密码不能少于6位，由数字和字母大小写组成", Toast.LENGTH_SHORT).show();//调用系统提示
            return false;
        }

        // 密码只允许数字和大小写字母的组成
        if (!passwordEdit.getText().toString().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
            // The lookaheads reject all-digit and all-letter strings, and the character class
            // admits only ASCII letters and digits, 6 to 16 of them.
            Toast.makeText(getContext(), "密码由数字和字母大小写组成", Toast.LENGTH_SHORT).show();//调用系统提示
            return false;
        }

        return true;
    }

    public String getEditText() {
        // Trims surrounding spaces and returns an empty string for a view built without the
        // layout; validatePassword reads the untrimmed text instead.
        return passwordEdit == null ? "" : passwordEdit.getText().toString().trim();
    }

    public AppCompatEditText getEtPassword() {
        return passwordEdit;
    }

    public TextView getTvPwdVisible() {
        return toggleView;
    }

    public void setEditHint(String hint) {
        passwordEdit.setHint(hint);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获得根视图
        View view = LayoutInflater.from(context).inflate(R.layout.view_passwordedit, this, true);
        //获得各个控件
        toggleView = view.findViewById(R.id.tvPwdVisible);
        passwordEdit = view.findViewById(R.id.etPassword);
        underline = view.findViewById(R.id.line1);
        //注册所有的控件的点击事件
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the inverse of the current selected state, so each click flips between
                // shown and masked text.
                togglePasswordVisible(!toggleView.isSelected(), toggleView, passwordEdit);
            }
        });
        // 初始化下划线颜色
        updateUnderline(passwordEdit.isFocused());
        // 添加焦点变化监听器
        passwordEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateUnderline(hasFocus);
            }
        });
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Narrows accepted keys to the same ASCII letters and digits the validation pattern
        // allows.
        passwordEdit.setKeyListener(DigitsKeyListener.getInstance("abcdefghijgklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
        //获取自定义属性
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
        //给editText设置hint值
        passwordEdit.setHint(attributes.getString(0));
        // The hint comes from attribute index 0 and is read before the array is recycled.
        attributes.recycle();
    }
}
