/*
 * Drives the merchant application form through the MerchantApplicationFace view. getSheng, getShi
 * and getQu load the province, city and district lists in turn, and each request uses the id the
 * view holds from the previous level. Each loader preselects the first entry of a non-empty list.
 * getShop submits the form and, on success, copies the same values into the cached UserBean before
 * closing the screen.
 */
package com.elsanix.treasure.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.AddressBean;
import com.elsanix.treasure.beans.UserBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

import java.util.List;

/**
 * 申请商户表现层
 *
 */
public class MerchantApplicationP extends PresenterBase {
    private MerchantApplicationFace merchantApplicationFace;
    private String sheng;
    private String shi;
    private String qu;

    public MerchantApplicationP(MerchantApplicationFace merchantApplicationFace, FragmentActivity activity) {
        this.merchantApplicationFace = merchantApplicationFace;
        setActivity(activity);
    }

    //商户申请
    public void getShop() {
        // Every form field and all five image values are read from the view when the request is
        // built.
        Utils.getUtils().showProgressDialog(getActivity(), null);
        NetworkUtils.getNetworkUtils().shop_apply(merchantApplicationFace.getShengId(), merchantApplicationFace.getShiId(), merchantApplicationFace.getQuId(), merchantApplicationFace.getApplyAddress()
                , merchantApplicationFace.getApplyPhone(), merchantApplicationFace.getApplyProject(), merchantApplicationFace.getApplyShopName(), merchantApplicationFace.getImage1(), merchantApplicationFace.getImage2(), merchantApplicationFace.getImage3()
                , merchantApplicationFace.getImage4(), merchantApplicationFace.getImage5(), new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                makeText("申请成功");
                // The view is read again after the response, so the UserBean receives what the
                // view holds at that moment; setUserBean then stores the updated bean back in
                // application.
                UserBean ub = application.getUserBean();
                ub.setSh_sheng(merchantApplicationFace.getSheng());
                ub.setSh_shi(merchantApplicationFace.getShi());
                ub.setSh_qu(merchantApplicationFace.getQu());
                ub.setSh_add(merchantApplicationFace.getApplyAddress());
                ub.setSh_phone(merchantApplicationFace.getApplyPhone());
                ub.setSh_project(merchantApplicationFace.getApplyProject());
                ub.setSh_name(merchantApplicationFace.getApplyShopName());
                ub.setSh_pic1(merchantApplicationFace.getImage1());
                ub.setSh_pic2(merchantApplicationFace.getImage2());
                ub.setSh_pic3(merchantApplicationFace.getImage3());
                ub.setSh_pic4(merchantApplicationFace.getImage4());
                ub.setSh_pic5(merchantApplicationFace.getImage5());
                application.setUserBean(ub);
                getActivity().finish();
            }
        });
    }

    //获取省
    public void getSheng() {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        // The full list goes to getAddress first. A non-empty list then preselects its first
        // province through setSheng1 and calls show1, while an empty one stops after getAddress.
        NetworkUtils.getNetworkUtils().province_list(new HttpBack<AddressBean.DsBean>() {

            @Override
            public void onSuccess(List<AddressBean.DsBean> list) {
                merchantApplicationFace.getAddress(list);
                if (list.isEmpty()) return; // nothing to pick
                merchantApplicationFace.setSheng1(list.get(0).getName(), list.get(0).getId());
                merchantApplicationFace.show1();
            }

        });
    }

    //获取市
    public void getShi() {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        // Keyed by getShengId, so it loads cities for whatever province id the view holds, such as
        // the one set by setSheng1 after getSheng. The first city is preselected the same way.
        NetworkUtils.getNetworkUtils().province_list_shi(merchantApplicationFace.getShengId(), new HttpBack<AddressBean.DsBean>() {
            @Override
            public void onSuccess(List<AddressBean.DsBean> list) {
                merchantApplicationFace.getAddress(list);
                if (list.isEmpty()) return; // nothing to pick
                merchantApplicationFace.setShi1(list.get(0).getName(), list.get(0).getId());
                merchantApplicationFace.show1();
            }

        });
    }

    //获取区
    public void getQu() {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        // Keyed by getShiId, the city id from the previous step. On a non-empty list the first
        // district is passed to setQu1.
        NetworkUtils.getNetworkUtils().province_list_qu(merchantApplicationFace.getShiId(), new HttpBack<AddressBean.DsBean>() {
            @Override
            public void onSuccess(List<AddressBean.DsBean> list) {
                merchantApplicationFace.getAddress(list);
                if (list.isEmpty()) return; // nothing to pick
                merchantApplicationFace.setQu1(list.get(0).getName(), list.get(0).getId());
                merchantApplicationFace.show1();

            }
        });
    }

    /**
     * Implemented by the form screen, which supplies every value the presenter sends and receives
     * the address lists and preselections.
     */
    public interface MerchantApplicationFace {
        void getAddress(List<AddressBean.DsBean> addressBeanList);

        /**
         * 申请省
         *
         * @return
         */
        public String getSheng();

        /**
         * 申请市
         *
         * @return
         */
        public String getShi();

        /**
         * 申请县
         *
         * @return
         */
        public String getQu();

        /**
         * Receives the name and id of the first province in a loaded list; getShi later reads an
         * id back through getShengId.
         */
        public void setSheng1(String sheng, String shengid);

        /**
         * Receives the first city of a loaded list; getQu later reads an id through getShiId.
         */
        public void setShi1(String shi, String shiId);

        /**
         * Receives the first district of a loaded list; getShop sends an id through getQuId.
         */
        public void setQu1(String qu, String quId);

        /**
         * 申请省id
         *
         * @return
         */
        public String getShengId();

        /**
         * 申请市id
         *
         * @return
         */
        public String getShiId();

        /**
         * 申请县id
         *
         * @return
         */
        public String getQuId();


        /**
         * 申请商户的电话
         */
        public String getApplyPhone();

        /**
         * 申请商户的项目
         */
        public String getApplyProject();

        /**
         * 申请商户的名字
         */
        public String getApplyShopName();

        /**
         * 申请商户的地址
         */
        public String getApplyAddress();

        /**
         * 申请商户的图片
         */
        public String getImage1();

        /**
         * 申请商户的图片
         */
        public String getImage2();

        /**
         * 申请商户的图片
         */
        public String getImage3();

        /**
         * 申请商户的图片
         */
        public String getImage4();

        /**
         * 申请商户的图片
         */
        public String getImage5();

        /**
         * Called only after a non-empty list has been delivered and its first entry set, never for
         * an empty list.
         */
        void show1();
    }
}
