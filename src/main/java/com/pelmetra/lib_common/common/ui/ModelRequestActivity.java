/*
 * Screen that makes itself the View of a ModelRequestPresenter, starts the chapter request when a
 * button is tapped, and writes the result's data as text into a TextView.
 */
package com.pelmetra.lib_common.common.ui;

import android.view.View;
import android.widget.TextView;

import com.pelmetra.lib_common.R;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.base.BaseResponse;
import com.pelmetra.lib_common.bean.Chapter;
import com.pelmetra.lib_common.common.contract.ModelRequestContract;
import com.pelmetra.lib_common.common.presenter.ModelRequestPresenter;
import com.pelmetra.lib_common.databinding.CommonActivityModelrequestBinding;
import com.pelmetra.lib_common.utils.ComUtil;

import java.util.List;

public class ModelRequestActivity extends BaseActivity<CommonActivityModelrequestBinding, ModelRequestContract.View, ModelRequestContract.Presenter> implements ModelRequestContract.View {

    private TextView tv;

    @Override
    public ModelRequestContract.Presenter createPresenter() {
        // The activity itself serves as the presenter's Context.
        return new ModelRequestPresenter(this);
    }


    @Override
    public ModelRequestContract.View createView() {
        return this;
    }

    @Override
    public void initView() {
        ComUtil.changeStatusBarTextColor(this,true);//状态栏设为亮色
        tv = findViewById(R.id.tv);
        // login_btn is the only view registered here, so onClick below runs when it is tapped.
        registOnClickListener(R.id.login_btn);

    }

    @Override
    public void onClick(View view) {
        // Both display flags are on for this request.
        getPresenter().getData(true,true);
    }

    @Override
    public void getDataResult(BaseResponse<List<Chapter>> response) {
        // Shows the data list's toString output; the data must be non-null, because toString is
        // called on it directly.
        tv.setText(response.getData().toString());
    }
}
