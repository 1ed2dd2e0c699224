/*
 * Prefills the profile edit screen from the cached profile in MemoryData and saves edits through
 * the model. onStart copies each non-empty field of the cached code into a PerInfotransmitBean,
 * renaming as it goes (live to livecity, wechat to wxid, occupation to profession, birthdate to
 * birthday, marry to ismarry, house to havehouse, idea to lovewords), then hands the bean to the
 * view. toSavePersonalInfo sends one prepared string. A "success" status shows a saved notice and
 * closes the page; any other status shows the server's message.
 */
package com.lantator.presenter.mine;

import com.lantator.contract.mine.PersonalInfoContract;
import com.lantator.model.bean.ChangeInfoBean;
import com.lantator.model.bean.PerInfotransmitBean;
import com.lantator.model.bean.PersonalInfoBean;
import com.lantator.model.mine.PersonalInfoModel;
import com.lantator.utils.MemoryData;

import io.reactivex.functions.Consumer;

public class PersonalInfoPresenter extends PersonalInfoContract.PersonalInfoPresenter {

    public static PersonalInfoPresenter newInstance() {
        return new PersonalInfoPresenter();
    }

    @Override
    public void toSavePersonalInfo(String infostr) {
        if (mIView == null || mIModel == null)
            return;

        // The subscription is registered with mRxManager, and each callback re-checks the view
        // because it may detach first.
        mRxManager.register(mIModel.updatePersoalInfo(infostr).subscribe(new Consumer<ChangeInfoBean>() {
            @Override
            public void accept(ChangeInfoBean bean) throws Exception {
                if (mIView == null)
                    return;
                if (bean != null && bean.getStatus().equals("success")) {
                    mIView.showNetworkError("保存成功");
                    mIView.saveAndFinishPage();
                } else {
                    mIView.showNetworkError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mIView == null)
                    return;
                mIView.showNetworkError("网络错误...");
            }
        }));

    }

    @Override
    protected PersonalInfoContract.IPersonalInfoModel getModel() {
        return PersonalInfoModel.newInstance();
    }

    @Override
    public void onStart() {
        if (mIModel == null || mIView == null)
            return;
        // Without a cached profile or its code, the view gets no defaults at all.
        if (MemoryData.getInstance().getPersonalInfoBean() == null || MemoryData.getInstance().getPersonalInfoBean().getCode() == null)
            return;
        PersonalInfoBean.CodeBean codeBean = MemoryData.getInstance().getPersonalInfoBean().getCode();
        PerInfotransmitBean bean = new PerInfotransmitBean();
        // Null and empty values are both skipped, so that bean field keeps whatever
        // PerInfotransmitBean starts with. The "" + prefix yields a String whatever the getter's
        // type.
        if (codeBean.getLive() != null && !codeBean.getLive().equals("")) {
            bean.setLivecity("" + codeBean.getLive());
        }
        if (codeBean.getNickname() != null && !codeBean.getNickname().equals("")) {
            bean.setNickname("" + codeBean.getNickname());
        }
        if (codeBean.getWechat() != null && !codeBean.getWechat().equals("")) {
            bean.setWxid("" + codeBean.getWechat());
        }
        if (codeBean.getOccupation() != null && !codeBean.getOccupation().equals("")) {
            bean.setProfession("" + codeBean.getOccupation());
        }
        if (codeBean.getBirthdate() != null && !codeBean.getBirthdate().equals("")) {
            bean.setBirthday("" + codeBean.getBirthdate());
        }
        if (codeBean.getHometown() != null && !codeBean.getHometown().equals("")) {
            bean.setHometown("" + codeBean.getHometown());
        }

        if (codeBean.getMarry() != null && !codeBean.getMarry().equals("")) {
            bean.setIsmarry("" + codeBean.getMarry());
        }
        if (codeBean.getEducation() != null && !codeBean.getEducation().equals("")) {
            bean.setEducation("" + codeBean.getEducation());
        }

        if (codeBean.getHeight() != null && !codeBean.getHeight().equals("")) {
            bean.setHeight("" + codeBean.getHeight());
        }
        if (codeBean.getWeight() != null && !codeBean.getWeight().equals("")) {
            bean.setWeight("" + codeBean.getWeight());
        }

        if (codeBean.getIncome() != null && !codeBean.getIncome().equals("")) {
            bean.setIncome("" + codeBean.getIncome());
        }

        if (codeBean.getHouse() != null && !codeBean.getHouse().equals("")) {
            bean.setHavehouse("" + codeBean.getHouse());
        }
        if (codeBean.getIdea() != null && !codeBean.getIdea().equals("")) {
            bean.setLovewords("" + codeBean.getIdea());
        }
        // Fields that were skipped above reach the view unset.
        mIView.showPersonalDefault(bean);

    }
}
