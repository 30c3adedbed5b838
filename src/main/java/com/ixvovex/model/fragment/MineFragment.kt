/*
 * Builds the "mine" screen: a header showing the avatar and name of the user stored in the local
 * database, and rows for dialing, feedback, clearing the cache, about, checking for updates and
 * revoking privacy consent. initView must run before initData and the bus observers, because it
 * sets the Dao and the shared loading dialog they use. Cache clearing is split in two: the click
 * shows the loading dialog and starts the clear, and the key_clear_cache_success event later
 * closes the dialog and refreshes the size. Login and profile-edit events both re-run updateUser
 * to refresh the header.
 */
package com.ixvovex.model.fragment

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.crush.greendao.UserDataDao
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.user.activity.AboutUsActivity
import com.ixvovex.model.user.activity.FeedbackActivity
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.FileUtil
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.SPUtils
import com.ixvovex.model.util.image.GlideImageLoader
import kotlin.system.exitProcess

/**
 * 我的
 */
class MineFragment : BaseFragment() {

    /**
     * Shared by the clear-cache and update rows; created once in initView, then dismissed by the
     * bus observer or by the delayed update callback.
     */
    private var loadingDialog: QMUITipDialog? = null

    /**  Dao */
    private var mDao: UserDataDao? = null

    /**
     * Last row read by updateUser; null when no row has the stored id.
     */
    private var mUserData: UserData? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initView() {
        // Must be set before updateUser runs; while it is null the safe calls leave mUserData null
        // and the header shows the guest state.
        mDao = ThirdLibManager.greenDaoSession.userDataDao
        loadingDialog = with(QMUITipDialog.Builder(context)) {
            setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            setTipWord("正在加载")
            create()
        }
    }

    override fun initData() {
        updateUser()
        setCacheSize()
    }

    private fun setCacheSize(){
        // Called on first load and again after each successful clear, so the right-hand text
        // matches what FileUtil reports.
        requireView().findViewById<SuperTextView>(R.id.tvClear).setRightString(FileUtil.getCacheSize(requireContext()))
    }
    override fun initLiveDataBus() {
        // Observers use this fragment as lifecycle owner, so they stop delivering once it is
        // destroyed.
        LiveDataBus.get().with("login_success", Boolean::class.java).observe(this) { updateUser() }
        LiveDataBus.get().with("edit_userinfo", Boolean::class.java).observe(this) { updateUser() }
        // Fires when the clear started by the tvClear row completes: it closes the loading dialog,
        // re-reads the size, then shows a success tip that the delayed post closes after 800 ms.
        LiveDataBus.get().with("key_clear_cache_success", Boolean::class.java).observe(this) {
            loadingDialog?.dismiss()
            setCacheSize()
            val dialog = with(QMUITipDialog.Builder(activity)) {
                setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                setTipWord("清理成功")
                create()
            }
            dialog.show()
            Handler().postDelayed({
                dialog.dismiss()
            }, 800)
        }
    }

    private fun updateUser() {
        // The id saved in preferences is matched against the Id column; unique() gives null when
        // no row matches, which selects the guest branch below.
        val userId = SPUtils.getLong(requireContext(), SPKeys.getUserInfoKey(requireContext()))
        mUserData = mDao?.queryBuilder()?.where(UserDataDao.Properties.Id.eq(userId))?.unique()
        if (mUserData == null) {
            requireView().findViewById<ImageView>(R.id.ivAvatar).setImageResource(R.mipmap.ic_avatar_default)
            requireView().findViewById<TextView>(R.id.tvName).text = "加入我们"
        } else {
            // The portrait is forced non-null, so a stored user whose portrait is null makes this
            // line throw.
            GlideImageLoader.create(requireView().findViewById<ImageView>(R.id.ivAvatar)).loadCirclePortrait(mUserData?.portrait!!)
            requireView().findViewById<TextView>(R.id.tvName).text = mUserData?.userName
        }
    }

    override fun setListener() {
        //个人信息
        requireView().findViewById<ConstraintLayout>(R.id.clHeader).setOnClickListener {
            ARouterUtil.toUserInfoActivity(requireContext())
        }
        // 我要吐槽
        requireView().findViewById<SuperTextView>(R.id.tvEncourage).setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            val intent = Intent(Intent.ACTION_DIAL)
            val phone = "000-00000000"
            intent.data = Uri.parse("tel:$phone")
            startActivity(intent)
        }
        //用户反馈
        requireView().findViewById<SuperTextView>(R.id.tvFeedback).setOnClickListener {
            startActivity(Intent(activity, FeedbackActivity::class.java))
        }
        //清除缓存
        requireView().findViewById<SuperTextView>(R.id.tvClear).setOnClickListener {
            loadingDialog?.show()
            // The loading dialog stays up until the key_clear_cache_success event arrives.
            FileUtil.clearImageAllCache(requireContext())
        }
        //关于我们
        requireView().findViewById<SuperTextView>(R.id.tvAbout).setOnClickListener {
            startActivity(Intent(activity, AboutUsActivity::class.java))
        }
        //检查更新
        requireView().findViewById<SuperTextView>(R.id.tvUpdate).setOnClickListener {
            loadingDialog?.show()
            // Two nested delays: the loading dialog shows for 1500 ms, then the tip for 800 ms,
            // about 2.3 s in all.
            Handler().postDelayed({
                loadingDialog?.dismiss()
                val dialog = with(QMUITipDialog.Builder(activity)) {
                    setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                    setTipWord("已是最新版本")
                    create()
                }
                dialog.show()
                Handler().postDelayed({
                    dialog.dismiss()
                }, 800)
            }, 1500)
        }
        //撤销隐私政策
        requireView().findViewById<SuperTextView>(R.id.tvCancelYszz).setOnClickListener {
            // The positive button only closes the dialog; the negative one stores false under the
            // privacy key and opens a second dialog.
            MaterialDialog.Builder(requireContext())
                .title("提示")
                .content("撤销隐私政策将无法使用本应用，确定撤销？")
                .positiveText("取消")
                .negativeText("确定")
                .onPositive { _, _ ->

                }
                .onNegative { _, _ ->
                    SPUtils.put(activity, SPKeys.getPrivacyKey(requireContext()), false)
                    // Not cancelable by back press or outside touch, so its button is the only
                    // exit, and that button ends the process with code 0.
                    MaterialDialog.Builder(requireContext())
                        .title("提示")
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .content("您已成功撤销隐私政策，现在退出APP")
                        .positiveText("我知道了")
                        .onPositive { _, _ ->
                            exitProcess(0)
                        }
                        .show()
                }
                .show()
        }
    }

}
