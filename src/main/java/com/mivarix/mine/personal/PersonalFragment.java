/*
 * Shows the stored user's profile and lets the user change one field at a time. PersonalPresenter
 * must be handed in through setPresenter before initView runs, because initView asks it to load
 * the user. The presenter answers through showUserInfo, both on load and after each change the
 * server accepts. The last user shown is kept in userInfo, so the nickname and address editors can
 * start from the current value and skip a value that has not changed. Each editor sends only its
 * own field to editInfo, with the other three left null.
 */
package com.mivarix.mine.personal;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mivarix.common.BaseFragment;
import com.mivarix.common.view.EditAddressDialog;
import com.mivarix.common.view.EditNickNameDialog;
import com.mivarix.common.view.GlideCircleTransform;
import com.mivarix.woplayer.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * The user's profile: head picture, nickname, gender, birthday and address; each row opens its
 * editor (nickname and address dialogs, a gender choice, a date picker).
 */
public class PersonalFragment extends BaseFragment {
    /**
     * The index here is the stored gender code minus one: code "1" is entry 0 and code "2" is
     * entry 1. editGender relies on this order.
     */
    private static final String[] GENDERS = {"男", "女"};
    private PersonalPresenter presenter;
    /**
     * This is the last user given to showUserInfo. It is null until the first load, and again if
     * the store had no user.
     */
    private UserInfo userInfo;

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_personal;
    }

    public void setPresenter(PersonalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rootView.findViewById(R.id.rl_personal_nick_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editNickName();
            }
        });
        rootView.findViewById(R.id.rl_personal_sex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editGender();
            }
        });
        rootView.findViewById(R.id.rl_personal_birthday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editBirthday();
            }
        });
        rootView.findViewById(R.id.rl_personal_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAddress();
            }
        });
        // This needs presenter to be set already; it fills the rows through showUserInfo.
        presenter.loadUserInfo();
    }

    void showUserInfo(UserInfo info) {
        // The user is kept even when there is no root view, so later edits still compare against
        // the latest data.
        userInfo = info;
        if (info == null || rootView == null) return;
        ((TextView) rootView.findViewById(R.id.tv_personal_nick_name)).setText(info.getNickname());
        ((TextView) rootView.findViewById(R.id.tv_personal_sex)).setText(genderName(info.getGender()));
        ((TextView) rootView.findViewById(R.id.tv_personal_birthday)).setText(info.getBirthday());
        ((TextView) rootView.findViewById(R.id.tv_personal_address)).setText(info.getAddress());
        ((TextView) rootView.findViewById(R.id.tv_personal_phone)).setText(info.getMsisdn());
        // The head picture is cropped to a circle. The placeholder is shown while it loads.
        Glide.with(this).load(info.getHeadpicurl()).placeholder(R.drawable.ic_default_headimg)
                .transform(new GlideCircleTransform(getActivity())).into((ImageView) rootView.findViewById(R.id.iv_personal_head));
    }

    void showEditFail() {
        Toast.makeText(getActivity(), "修改失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    private static String genderName(String gender) {
        // Any code other than "1" or "2", including null, shows an empty gender.
        return "1".equals(gender) ? GENDERS[0] : "2".equals(gender) ? GENDERS[1] : "";
    }

    private void editNickName() {
        final EditNickNameDialog dialog = new EditNickNameDialog(getActivity());
        // A missing user or nickname starts the editor empty rather than passing null to it.
        dialog.setNickName(userInfo == null || userInfo.getNickname() == null ? "" : userInfo.getNickname());
        // The check runs on every dismissal of the dialog. An unchanged name is therefore not sent
        // again, while a blank name gets a warning toast.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                String nickName = dialog.getNickName().trim();
                if (TextUtils.isEmpty(nickName)) {
                    Toast.makeText(getActivity(), "昵称不能为空", Toast.LENGTH_SHORT).show();
                } else if (userInfo == null || !nickName.equals(userInfo.getNickname())) {
                    // If no user has been shown yet, any name that is not blank is sent.
                    presenter.editInfo(nickName, null, null, null);
                }
            }
        });
        dialog.show();
    }

    private void editAddress() {
        final EditAddressDialog dialog = new EditAddressDialog(getActivity());
        dialog.setAddress(userInfo == null || userInfo.getAddress() == null ? "" : userInfo.getAddress());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                String address = dialog.getAddress().trim();
                // A blank address is dropped silently, unlike a blank nickname. An unchanged
                // address is not sent.
                if (!TextUtils.isEmpty(address) && (userInfo == null || !address.equals(userInfo.getAddress()))) {
                    presenter.editInfo(null, null, null, address);
                }
            }
        });
        dialog.show();
    }

    private void editGender() {
        new AlertDialog.Builder(getActivity()).setItems(GENDERS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list index becomes the stored code: the first entry sends "1" and the second
                // sends "2". The gender is sent even if it is unchanged.
                presenter.editInfo(null, String.valueOf(which + 1), null, null);
            }
        }).show();
    }

    private void editBirthday() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months start at zero, hence the plus one. For example, year 1990,
                // month index 2 and day 7 give "1990-03-07".
                presenter.editInfo(null, null, String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day), null);
            }
        }, calendar.get(Calendar.YEAR) - 20, 0, 1).show();
    }
}
