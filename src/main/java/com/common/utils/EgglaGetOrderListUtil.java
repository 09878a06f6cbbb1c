/*
 * Turns a numeric order status code into display text, or into a list of progress steps for a
 * status timeline. It covers home delivery, the self-operated (zy) track, the points-order
 * delivery track and self-pickup. init must run first: it reads every title from the Context's
 * string resources into static arrays, and the other methods read only those arrays and the saved
 * Context, so calling them before init fails on a null array. Each method first folds the code
 * onto an index in its track with a switch, then either picks one title or marks every step up to
 * that index as reached.
 */
package com.common.utils;

import android.content.Context;

import com.melladex.yunsong.R;
import com.eltalin.o2o.bean.EgglaOrderStatusBean;

import java.util.ArrayList;
import java.util.List;

public class EgglaGetOrderListUtil {
    /**
     * Eight delivery step titles in timeline order; the delivery methods index them 0 to 7.
     */
    private static String[] psTexts;
    private static String[] jfpsTexts;
    private static String[] zyTexts;
    /**
     * Six self-pickup step titles; getZTStatusList never lands on index 1 or 2, so those steps are
     * only ever marked as part of a longer run.
     */
    private static String[] ztTexts;
    /**
     * Filled by init with the nine pstext titles; its last entry is the same resource that the two
     * text methods fetch directly for codes 3, 4 and 41.
     */
    private static String[] ztPSTexts;

    /**
     * Context passed to init, kept so the text methods can resolve the pstext_nine resource on
     * each call; it stays null until init runs.
     */
    private static Context mContext;

    /**
     * Must be called before any other method here; each call replaces all five arrays and the
     * saved Context.
     */
    public static void init(Context context) {
        mContext = context;
        // Position i holds the title of step i+1, so a folded status index reads its title
        // directly.
        psTexts = new String[]{
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_one),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_two),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_three),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_four),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_five),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_six),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_seven),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_eight)
        };
        // This list has six steps because the fourth and fifth delivery titles are skipped. Its
        // index is folded onto this six-step scale, so the indexes do not line up with psTexts
        // beyond index 2.
        jfpsTexts = new String[]{
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_one),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_two),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_three),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_six),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_seven),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_eight)
        };
        // Same six titles as jfpsTexts, in the same order; getZYStatusList and
        // getZYOrderStatusText index it 0 to 5.
        zyTexts = new String[]{
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_one),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_two),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_three),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_six),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_seven),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_ps_eight)
        };
        ztTexts = new String[]{
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_zt_one),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_zt_two),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_zt_three),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_zt_four),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_zt_five),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_zt_six)
        };
        ztPSTexts = new String[]{
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_pstext_one),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_pstext_two),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_pstext_three),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_pstext_four),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_pstext_five),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_pstext_six),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_pstext_seven),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_pstext_eight),
                GetTextUtil.getResText(context, R.string.eggla_orderstatuslist_pstext_nine)
        };
    }

    //获取订单在配送模式下的状态
    public static String getPSOrderStatusText(int orderstatus) {
        String text = "";
        int status = 0;
        // Maps the code onto a psTexts index 0 to 7, and any code not listed, including 3, 4 and
        // 41, falls to index 5. For example code 13 gives index 3 and so the fourth delivery
        // title.
        switch (orderstatus) {
            case 1:
                status = 0;
                break;
            case 2:
            case 6:
                status = 1;
                break;
            case 5:
            case 23:
            case 29:
            case 16:
                status = 2;
                break;
            case 21:
            case 8:
            case 13:
                status = 3;
                break;
            case 51:
                status = 4;
                break;
            case 61:
            case 7:
            case 33:
                status = 5;
                break;
            case 19:
            case 55:
                status = 6;
                break;
            case 9:
                status = 7;
                break;
            default:
                status = 5;
                break;
        }
        // Codes 3, 4 and 41 skip the step titles and show the pstext_nine string, which is why the
        // first switch can leave them on the default index; every other code, known or not, shows
        // psTexts at the chosen index.
        switch (orderstatus) {
            case 3:
            case 4:
            case 41:
                text = GetTextUtil.getResText(mContext, R.string.eggla_orderstatuslist_pstext_nine);
                break;
            default:
                text = psTexts[status];
                break;
        }

        return text;
    }

    //获取订单在自营模式下的状态
    public static String getZYOrderStatusText(int orderstatus) {
        String text = "";
        int status = 0;
        // Unlike the delivery version this switch has no default, so an unlisted code keeps status
        // 0 and shows the first title. Codes 8, 13, 21 and 61 share index 2 here and 51 moves to
        // index 3, folding eight steps onto six.
        switch (orderstatus) {
            case 1:
                status = 0;
                break;
            case 2:
            case 6:
                status = 1;
                break;
            case 5:
            case 23:
            case 29:
            case 16:
            case 8:
            case 13:
            case 21:
            case 61:
                status = 2;
                break;
            case 7:
            case 33:
            case 51:
                status = 3;
                break;
            case 19:
            case 55:
                status = 4;
                break;
            case 9:
                status = 5;
                break;
        }
        // As in getPSOrderStatusText, codes 3, 4 and 41 show pstext_nine instead of a step title.
        switch (orderstatus) {
            case 3:
            case 4:
            case 41:
                text = GetTextUtil.getResText(mContext, R.string.eggla_orderstatuslist_pstext_nine);
                break;
            default:
                text = zyTexts[status];
                break;
        }

        return text;
    }

    //获取订单在配送模式下的状态列表
    public static List<EgglaOrderStatusBean> getPSStatusList(int surrentStatus) {
        int status = 0;
        // Here 3 and 41 count as the first step and 4 as the second, whereas the text method gives
        // them their own string. An unlisted code stays at 0, so only the first step is marked.
        switch (surrentStatus) {
            case 1:
            case 3:
            case 41:
                status = 0;
                break;
            case 2:
            case 6:
            case 4:
                status = 1;
                break;
            case 5:
            case 23:
            case 29:
            case 16:
                status = 2;
                break;
            case 21:
            case 8:
            case 13:
                status = 3;
                break;
            case 51:
                status = 4;
                break;
            case 61:
            case 7:
            case 33:
                status = 5;
                break;
            case 19:
            case 55:
                status = 6;
                break;
            case 9:
                status = 7;
                break;

        }
        List<EgglaOrderStatusBean> psStatusList = new ArrayList<>();
        // Builds one bean per title; status 1 marks a reached step and 0 a pending one, so index k
        // marks k+1 steps. For example code 51 gives index 4: the first five beans get 1 and the
        // last three get 0.
        for (int i = 0; i < psTexts.length; i++) {
            EgglaOrderStatusBean egglaOrderStatusBean = new EgglaOrderStatusBean();
            if (i <= status) {
                egglaOrderStatusBean.setStatus(1);
            } else {
                egglaOrderStatusBean.setStatus(0);
            }
            egglaOrderStatusBean.setTitle(psTexts[i]);
            psStatusList.add(egglaOrderStatusBean);
        }
        return psStatusList;
    }

    //获取积分订单在配送模式下的状态列表
    public static List<EgglaOrderStatusBean> getJiFenPSStatusList(int surrentStatus) {
        // This folds the eight-step delivery mapping onto the six jfpsTexts steps, indexed 0 to 5.
        // The fourth and fifth delivery steps, which have no title here, stay on index 2.
        int status = 0;
        switch (surrentStatus) {
            case 1:
            case 3:
            case 41:
                status = 0;
                break;
            case 2:
            case 6:
            case 4:
                status = 1;
                break;
            case 5:
            case 23:
            case 29:
            case 16:
                status = 2;
                break;
            case 21:
            case 8:
            case 13:
                status = 2;
                break;
            case 51:
                status = 2;
                break;
            case 61:
            case 7:
            case 33:
                status = 3;
                break;
            case 19:
            case 55:
                status = 4;
                break;
            case 9:
                status = 5;
                break;

        }
        List<EgglaOrderStatusBean> psStatusList = new ArrayList<>();
        // Same fill as getPSStatusList over the six titles; code 8 gives index 2, so three steps
        // are marked and three stay pending.
        for (int i = 0; i < jfpsTexts.length; i++) {
            EgglaOrderStatusBean egglaOrderStatusBean = new EgglaOrderStatusBean();
            if (i <= status) {
                egglaOrderStatusBean.setStatus(1);
            } else {
                egglaOrderStatusBean.setStatus(0);
            }
            egglaOrderStatusBean.setTitle(jfpsTexts[i]);
            psStatusList.add(egglaOrderStatusBean);
        }
        return psStatusList;
    }

    //获取订单在自营模式下的状态列表
    public static List<EgglaOrderStatusBean> getZYStatusList(int surrentStatus) {
        int status = 0;
        // Uses the same code groups as getZYOrderStatusText, plus 3 and 41 on step 0 and 4 on step
        // 1; unlisted codes stay at 0.
        switch (surrentStatus) {
            case 1:
            case 3:
            case 41:
                status = 0;
                break;
            case 2:
            case 6:
            case 4:
                status = 1;
                break;
            case 5:
            case 23:
            case 29:
            case 16:
            case 8:
            case 13:
            case 21:
            case 61:
                status = 2;
                break;
            case 7:
            case 33:
            case 51:
                status = 3;
                break;
            case 19:
            case 55:
                status = 4;
                break;
            case 9:
                status = 5;
                break;
        }
        List<EgglaOrderStatusBean> psStatusList = new ArrayList<>();
        // Six beans; for example code 61 lands on index 2, marking the first three.
        for (int i = 0; i < zyTexts.length; i++) {
            EgglaOrderStatusBean egglaOrderStatusBean = new EgglaOrderStatusBean();
            if (i <= status) {
                egglaOrderStatusBean.setStatus(1);
            } else {
                egglaOrderStatusBean.setStatus(0);
            }
            egglaOrderStatusBean.setTitle(zyTexts[i]);
            psStatusList.add(egglaOrderStatusBean);
        }
        return psStatusList;
    }

    //获取订单在自提下的状态列表
    public static List<EgglaOrderStatusBean> getZTStatusList(int surrentStatus) {
        int status = 0;
        // Pickup codes jump straight from index 0 to 3, so 2, 5 and 6 mark the first four steps at
        // once. 51 and 29 reach index 4, 9 marks all six, and any other code marks only the first.
        switch (surrentStatus) {
            case 1:
            case 3:
            case 4:
                status = 0;
                break;
            case 2:
            case 6:
            case 5:
                status = 3;
                break;
            case 51:
            case 29:
                status = 4;
                break;
            case 9:
                status = 5;
                break;
        }
        List<EgglaOrderStatusBean> psStatusList = new ArrayList<>();
        // Builds the timeline over the six pickup titles; code 6 yields statuses 1, 1, 1, 1, 0, 0.
        for (int i = 0; i < ztTexts.length; i++) {
            EgglaOrderStatusBean egglaOrderStatusBean = new EgglaOrderStatusBean();
            if (i <= status) {
                egglaOrderStatusBean.setStatus(1);
            } else {
                egglaOrderStatusBean.setStatus(0);
            }
            egglaOrderStatusBean.setTitle(ztTexts[i]);
            psStatusList.add(egglaOrderStatusBean);
        }
        return psStatusList;
    }
}
