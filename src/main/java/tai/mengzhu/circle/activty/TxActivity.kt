/*
 * Shows a two-column grid of avatar images taken from one slice of a JSON list, with banner ads
 * below. initView reads type and pos from the intent, builds the adapter and then starts the load.
 * type picks the JSON name and the title, and pos picks a block of twelve entries. Parsing runs on
 * the IO dispatcher and the adapter is filled on the main thread inside a MainScope, which is
 * cancelled in onDestroy. Tapping an image requests storage write permission and, once it is
 * granted, opens a preview of that image's URL.
 */
package tai.mengzhu.circle.activty

import android.Manifest
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.shinichi.library.ImagePreview
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.ngefs.wef.ljot.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.util.permission.PermissionRequester

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.startActivity

import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.entity.AvatarModel
import tai.mengzhu.circle.text.AvatarLoader

class TxActivity : AdActivity() {
    private val scope = MainScope()
    /**
     * Both fields are replaced in initView, where a missing extra gives 0, and type 0 matches no
     * loading branch.
     */
    private var type = -1
    private var pos = -1
    override fun getLayoutId(): Int =
        R.layout.activity_more
    private val topBar get() = findViewById<QMUITopBarLayout>(R.id.topBar)
    private val bannerView get() = findViewById<ViewGroup>(R.id.bannerView)
    private val rv get() = findViewById<RecyclerView>(R.id.rv)
    private lateinit var listAdapter: BaseQuickAdapter<AvatarModel, BaseViewHolder>
    /**
     * This is assigned only inside the IO coroutine in initData, so it must not be read before
     * that coroutine has parsed the JSON.
     */
    private lateinit var list: List<AvatarModel>
    override fun initView() {
        type = intent.getIntExtra("type", 0)
        pos = intent.getIntExtra("pos", 0)
        topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        // The adapter is built first so that the later main-thread setList call finds listAdapter
        // initialised.
        initAdapter()
        initData()
        // 加载广告布局
        showBannerAd(bannerView, findViewById<ViewGroup>(R.id.bannerView2))
    }

    private fun initAdapter() {
        listAdapter = object : BaseQuickAdapter<AvatarModel, BaseViewHolder>(R.layout.item_avatar) {
            override fun convert(holder: BaseViewHolder, item: AvatarModel) {
                // Each cell loads item.url with Glide and shows the placeholder drawable until the
                // image arrives.
                Glide.with(mContext)
                    .load(item.url)
                    .placeholder(R.drawable.placeholder)
                    .into(holder.getView<ImageView>(R.id.iv_image))
            }
        }
        listAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                clickedView: View,
                position: Int
            ) {
                // Only the granted path is handled here, and the preview is built inside onGranted
                // from the clicked position.
                PermissionRequester.request(
                    activity,
                    "用于保存下载图片",
                    object : PermissionRequester.Callback {
                        override fun onGranted() {
                            val preview = ImagePreview.getInstance()
                            preview.setContext(activity)
                            // The item is looked up when permission is granted, so it is whatever
                            // the adapter holds at that index at that moment.
                            preview.setImage(listAdapter.getItem(position).url)
                            preview.I(true)
                            preview.H(true)
                            preview.start()
                        }
                    },
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                // This runs as soon as the request call returns, whether or not permission is
                // later granted.
                Log.i("8989", "initAdapter: " + listAdapter.getItem(position).url)
            }
        })
        rv.adapter = listAdapter
        rv.layoutManager =
            GridLayoutManager(mContext, 2)
        // setHasFixedSize tells RecyclerView that the grid's own size does not change with adapter
        // content.
        rv.setHasFixedSize(true)
    }

    private fun initData() {
        showLoading("加载中")
        // Types 1 and 2 differ only in the title and the name passed to AvatarLoader, and any
        // other type loads nothing.
        when (type) {
            1 -> {
                topBar.setTitle("头像合集")
                scope.launch(Dispatchers.IO) {
                    // The parsed list is stored before the switch to Main, so views are touched
                    // only on the main thread.
                    list =
                        Gson().fromJson(
                            AvatarLoader.readAvatarJson(mContext, "可爱"),
                            object :
                                com.google.gson.reflect.TypeToken<ArrayList<AvatarModel?>?>() {}.type
                        )
                    withContext(Dispatchers.Main) {
                        // Each pos selects twelve entries. For example, pos 2 gives subList(24,
                        // 36), which is entries 24 to 35. A pos outside 0 to 4 sets nothing, and
                        // pos needs at least 12*(pos+1) parsed entries.
                        when (pos) {
                            0 -> listAdapter.setList(list.subList(0, 12))
                            1 -> listAdapter.setList(list.subList(12, 24))
                            2 -> listAdapter.setList(list.subList(24, 36))
                            3 -> listAdapter.setList(list.subList(36, 48))
                            4 -> listAdapter.setList(list.subList(48, 60))
                        }
                        hideLoading()
                    }
                }
            }
            2 -> {
                topBar.setTitle("头像专辑")
                scope.launch(Dispatchers.IO) {
                    list =
                        Gson().fromJson(
                            AvatarLoader.readAvatarJson(mContext, "文字"),
                            object :
                                com.google.gson.reflect.TypeToken<ArrayList<AvatarModel?>?>() {}.type
                        )
                    withContext(Dispatchers.Main) {
                        // This uses the same twelve-entry slicing by pos as the type 1 branch.
                        when (pos) {
                            0 -> listAdapter.setList(list.subList(0, 12))
                            1 -> listAdapter.setList(list.subList(12, 24))
                            2 -> listAdapter.setList(list.subList(24, 36))
                            3 -> listAdapter.setList(list.subList(36, 48))
                            4 -> listAdapter.setList(list.subList(48, 60))
                        }
                        hideLoading()
                    }
                }
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops a parse or UI update that is still pending from running after
        // the activity is destroyed.
        scope.cancel()
    }

    companion object {
        /**
         * The extras keys here must match the ones read in initView.
         */
        fun start(context: Context, type: Int, pos: Int) {
            context.startActivity<TxActivity>(
                "type" to type,
                "pos" to pos
            )
        }
    }
}
