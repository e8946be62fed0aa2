/*
 * Fragment with three avatar lists: a two-column grid, a horizontal cute list and a horizontal
 * text list. The cute and text lists are filled by two background coroutines that parse bundled
 * JSON and hand five picks each to their adapters on the main thread. Grid and cute taps only
 * store the tapped position and call showAd; onLazyInit later opens the stored item and clears
 * both positions. Text taps open TxActivity right away. onDestroyView cancels loads still running.
 */
package tai.mengzhu.circle.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tai.mengzhu.circle.R
import tai.mengzhu.circle.activty.MoretxActivity
import tai.mengzhu.circle.activty.TxActivity
import tai.mengzhu.circle.ad.AdFragment
import tai.mengzhu.circle.adapter.Tab2Adapter1
import tai.mengzhu.circle.adapter.Tab2Adapter2
import tai.mengzhu.circle.adapter.Tab2Adapter3
import tai.mengzhu.circle.entity.AvatarModel
import tai.mengzhu.circle.text.AvatarLoader

class Tab2Frament : AdFragment() {

    /**
     * -1 means no pending cute selection; a tap sets it and onLazyInit clears it.
     */
    private var selectedCuteIndex = -1
    /**
     * Pending grid position, -1 when none; onLazyInit checks it before the cute one.
     */
    private var selectedGridIndex = -1

    private val scope = MainScope()

    lateinit var gridAdapter: Tab2Adapter2
    lateinit var cuteAdapter: Tab2Adapter1
    lateinit var textAdapter: Tab2Adapter3


    
        private lateinit var cuteItems: MutableList<AvatarModel>
        private lateinit var textItems: MutableList<AvatarModel>

        /**
         * Both lists are recreated on every call, so a repeated init starts from empty lists
         * rather than appending.
         */
        private fun initCuteAndTextData() {
            cuteItems = mutableListOf()
            textItems = mutableListOf()

            // Parsing runs on the IO dispatcher, while the adapter update below switches back to
            // Main, since views may only be touched there.
            scope.launch(Dispatchers.IO) {
                val avatars: List<AvatarModel> = Gson().fromJson(AvatarLoader.readAvatarJson(mContext, "可爱"), CuteTypeToken().type)
                // Takes every twelfth entry, 0 through 48, so the parsed array needs at least 49
                // elements or this throws.
                cuteItems.add(avatars[0])
                cuteItems.add(avatars[12])
                cuteItems.add(avatars[24])
                cuteItems.add(avatars[36])
                cuteItems.add(avatars[48])
                withContext(Dispatchers.Main) {
                    cuteAdapter.setList(cuteItems)
                    // Each of the two loads calls hideLoading, so the loader is hidden when the
                    // first one finishes.
                    hideLoading()
                }

            }

            scope.launch(Dispatchers.IO) {
                // Same sampling as the cute load, but read from the text JSON and parsed with
                // TextTypeToken.
                val avatars: List<AvatarModel> = Gson().fromJson(AvatarLoader.readAvatarJson(mContext, "文字"), TextTypeToken().type)
                textItems.add(avatars[0])
                textItems.add(avatars[12])
                textItems.add(avatars[24])
                textItems.add(avatars[36])
                textItems.add(avatars[48])
                withContext(Dispatchers.Main) {
                    textAdapter.setList(textItems)
                    hideLoading()
                }

            }
        }

    override fun getLayoutId(): Int = com.ngefs.wef.ljot.R.layout.fragment_tab2

    override fun initViews() {

        showBanner(requireView().findViewById(R.id.bannerContainer))

        // 网格
        requireView().findViewById<RecyclerView>(R.id.rv2).apply {
            layoutManager = GridLayoutManager(mActivity, 2)
            // Created here and not in a field initializer, so each new view gets a fresh adapter.
            gridAdapter = Tab2Adapter2()
            adapter = gridAdapter
        }
        gridAdapter.setOnItemClickListener( object :
            OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Nothing opens here; the position waits until onLazyInit runs, which then
                // launches MoretxActivity with it.
                selectedGridIndex = position
                showAd()
            }
        })


        // 可爱
        requireView().findViewById<RecyclerView>(R.id.rv1).apply {
            layoutManager =  LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL,false)
            cuteAdapter = Tab2Adapter1()
            adapter = cuteAdapter
        }
        cuteAdapter.setOnItemClickListener( object :
            OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                selectedCuteIndex = position
                showAd()
            }
        })

        // 文字
        requireView().findViewById<RecyclerView>(R.id.rv3).apply {
            layoutManager =  LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL,false)
            textAdapter = Tab2Adapter3()
            adapter = textAdapter
        }
        textAdapter.setOnItemClickListener( object :
            OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // No ad step: the second argument 2 selects the text category, while the deferred
                // cute path passes 1.
                TxActivity.start(mActivity, 2, position)
            }
        })

        // Runs only after all three adapters exist, because the coroutines write to the lateinit
        // cuteAdapter and textAdapter.
        initCuteAndTextData()

        // 设置点击事件
        requireView().findViewById<TextView>(R.id.tvMore).setOnClickListener {
            MoretxActivity.start(mActivity, 0)
        }

        // 设置点击事件
        requireView().findViewById<QMUIAlphaImageButton>(R.id.actionButton).setOnClickListener {
            handleAction()
        }

        // 设置点击事件
        requireView().findViewById<QMUIAlphaImageButton>(R.id.refreshButton).setOnClickListener {
            // Shows the loader for 1000 ms only; no data is reloaded.
            showLoading("加载中")
            requireView().findViewById<QMUIAlphaImageButton>(R.id.actionButton).postDelayed({
                hideLoading()
            }, 1000)
        }
    }

    override fun onLazyInit() {
        super.onLazyInit()


        // Posted to the view's queue, so the launch happens after the current layout pass and not
        // during onLazyInit.
        requireView().findViewById<FrameLayout>(R.id.bannerContainer).post {
            // 打开之前选择的项
            if (selectedGridIndex != -1) {
                MoretxActivity.start(mActivity, selectedGridIndex)
            } else if (selectedCuteIndex != -1) {
                TxActivity.start(mActivity, 1, selectedCuteIndex)
            }
            // Both positions are reset even when nothing was opened, so a selection is used at
            // most once.
            selectedCuteIndex = -1
            selectedGridIndex = -1
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Loads still running stop here, so none reaches the adapters of a destroyed view; the
        // scope itself stays open for the next view.
        scope.coroutineContext.cancelChildren()
    }
}
