/*
 * Shows a three-column grid of avatar images whose list is read from a named JSON source chosen by
 * an integer type. initView reads the type from the launching intent, builds the avatar grid,
 * starts loading that type, shows the banner ad and then builds a horizontal selector of type
 * names. Tapping a name reloads the grid for that position. Each load reads and parses off the
 * main thread in a MainScope and switches to Main only to fill the adapter and hide the loading
 * tip. Tapping an avatar asks for storage write permission and, once granted, opens a preview of
 * that image's URL.
 */
package tai.mengzhu.circle.activty

import android.Manifest
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.ImagePreview
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ngefs.wef.ljot.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.util.permission.PermissionRequester
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.FltypeAdapter
import tai.mengzhu.circle.entity.AvatarModel
import tai.mengzhu.circle.text.AvatarLoader

class MoretxActivity : AdActivity() {
    private lateinit var avatarAdapter: BaseQuickAdapter<AvatarModel, BaseViewHolder>
    private lateinit var typeAdapter: FltypeAdapter
    private val scope = MainScope()
    /**
     * Holds the most recent load so the next loadDataByType call can cancel it first.
     */
    private var loadJob: Job? = null
    /**
     * Is -1 only until initView overwrites it. Selector taps give 0 to 6, while the intent can
     * give 0 to 8.
     */
    private var selectedType = -1
    /**
     * Keyed by view id and filled lazily by findViewCached, so each id goes through findViewById
     * at most once per activity instance.
     */
    private val viewCache = HashMap<Int, View>()

    // 各类型对应的JSON文件名
    private val jsonFileNames = arrayOf(
        "男生", "女生", "动漫", "唯美", "个性", "热门", "更多", "更多", "更多"
    )

    // 类型名称
    private fun typeNames(): ArrayList<String> = arrayListOf(
        "男生", "女生", "动漫", "唯美", "个性", "热门", "更多"
    )

    override fun getLayoutId(): Int = R.layout.activity_moretx

    override fun initView() {
        // A missing extra yields type 0. The indices of jsonFileNames allow 0 to 8, but typeNames
        // has only 7 entries, so types 7 and 8 have no selector item.
        selectedType = intent.getIntExtra("type", 0)

        findViewCached<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { onBackPressed() }

        // 初始化头像列表
        setupAdapter()

        // 加载数据
        loadDataByType(selectedType)

        // 设置广告
        showBannerAd(
            findViewCached<FrameLayout>(R.id.bannerView),
            findViewById<ViewGroup>(R.id.bannerView2)
        )

        // Runs after loadDataByType, so the first load is already under way when the selector is
        // built.
        setupTypeSelector()
    }

    private fun setupTypeSelector() {
        typeAdapter = FltypeAdapter(typeNames())

        // A tap updates the checked item and selectedType, then starts a new load that cancels any
        // load still running.
        typeAdapter.setOnItemClickListener { _, _, position ->
            typeAdapter.setCheckedPosition(position)
            selectedType = position
            loadDataByType(selectedType)
        }

        findViewCached<RecyclerView>(R.id.type_circle).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = typeAdapter

        }
        typeAdapter.setCheckedPosition(selectedType)
        typeAdapter.setList(typeNames())
    }

    /**
     * For example, type 2 reads the source named jsonFileNames[2], sets titles[2] as the top bar
     * title and parses with AnimeAvatarListType.
     */
    private fun loadDataByType(type: Int) {
        showLoading("加载中")

        // 未知类型不加载
        if (type !in jsonFileNames.indices) return

        // 更新标题
        updateTopBarTitle(type)

        // This coroutine runs in `scope`, which onDestroy cancels, so a load still in flight when
        // the screen closes never reaches the adapter; a newer type tap cancels the older load,
        // so only the last chosen type reaches the adapter and hides the loading tip.
        loadJob?.cancel()
        loadJob = scope.launch(Dispatchers.IO) {
            val json = AvatarLoader.readAvatarJson(mContext, jsonFileNames[type])
            // Each load parses into its own list off the main thread, and the list is only handed
            // to the adapter inside the Main block below, so the adapter is never touched from the
            // IO dispatcher.
            val avatars = Gson().fromJson<List<AvatarModel>>(json, avatarListType(type))

            // 更新适配器数据
            withContext(Dispatchers.Main) {
                avatarAdapter.setList(avatars)
                hideLoading()
            }
        }
    }

    private fun updateTopBarTitle(type: Int) {
        // Index-aligned with jsonFileNames, with 9 entries each, so any type that passed the range
        // check in loadDataByType has a title.
        val titles = arrayOf("男生头像", "女生头像", "动漫", "唯美", "个性", "热门", "更多", "更多", "更多")
        findViewCached<QMUITopBarLayout>(R.id.topBar).setTitle(titles[type])
    }

    /**
     * Every branch yields the same ArrayList<AvatarModel> type through a distinct TypeToken
     * subclass, so the branch taken does not change how Gson parses the JSON.
     */
    private fun avatarListType(type: Int): Type = when (type) {
        0 -> MaleAvatarListType().type

        1 -> FemaleAvatarListType().type

        2 -> AnimeAvatarListType().type

        3 -> BeautyAvatarListType().type

        4 -> PersonalityAvatarListType().type

        5 -> HotAvatarListType().type

        6 -> MoreAvatarListType().type

        7 -> MoreAvatarListType2().type

        // 类型 8
        else -> MoreAvatarListType3().type
    }

    private fun setupAdapter() {
        avatarAdapter = object : BaseQuickAdapter<AvatarModel, BaseViewHolder>(R.layout.item_avatar) {
            override fun convert(holder: BaseViewHolder, item: AvatarModel) {
                // Loads item.url into the cell's ImageView and shows the placeholder drawable
                // until the image arrives.
                Glide.with(mContext).load(item.url)
                    .placeholder(R.drawable.placeholder)
                    .into(holder.getView<ImageView>(R.id.iv_image))
            }
        }
        // The item is read again inside onGranted by position, so it comes from whatever list the
        // adapter holds at the moment permission is granted.
        avatarAdapter.setOnItemClickListener { _, _, position ->
            PermissionRequester.request(
                activity,
                "用于保存下载图片",
                object : PermissionRequester.Callback {
                    override fun onGranted() {
                        val preview = ImagePreview.getInstance()
                        preview.setContext(activity)
                        preview.setImage(avatarAdapter.getItem(position).url)
                        preview.I(true)
                        preview.H(true)
                        preview.start()
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE

            )

            // Runs right after the permission request is issued, whether or not permission is
            // later granted.
            Log.i("8989", "initAdapter: " + avatarAdapter.getItem(position).url)
        }
        // 列表布局配置
        findViewCached<RecyclerView>(R.id.recycler_view).apply {
            adapter = avatarAdapter

            layoutManager = GridLayoutManager(mContext, 3)
            setHasFixedSize(true)

        }


    }

    /**
     * Returns the cached view for an id, or looks it up once and stores it. The cast to T is
     * unchecked, so callers must request the same view class for a given id every time.
     */
    private fun <T : View> findViewCached(id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return viewCache.getOrPut(id) { findViewById<T>(id) } as T
    }

    companion object {
        /**
         * The type travels as the "type" int extra, which initView reads back with a default of
         * 0.
         */
        fun start(context: Context, type: Int) {
            context.startActivity<MoretxActivity>("type" to type)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    // Gson 列表类型
    class MaleAvatarListType : TypeToken<ArrayList<AvatarModel>>()
    class FemaleAvatarListType : TypeToken<ArrayList<AvatarModel>>()
    class AnimeAvatarListType : TypeToken<ArrayList<AvatarModel>>()
    class BeautyAvatarListType : TypeToken<ArrayList<AvatarModel>>()
    class PersonalityAvatarListType : TypeToken<ArrayList<AvatarModel>>()
    class HotAvatarListType : TypeToken<ArrayList<AvatarModel>>()
    class MoreAvatarListType : TypeToken<ArrayList<AvatarModel>>()
    class MoreAvatarListType2 : TypeToken<ArrayList<AvatarModel>>()
    /**
     * Type 8 and any other index outside 0 to 7 resolve to this token in avatarListType.
     */
    class MoreAvatarListType3 : TypeToken<ArrayList<AvatarModel>>()
}
