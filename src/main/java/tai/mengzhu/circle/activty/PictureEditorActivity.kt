/*
 * Lets the user edit one picture, given as a file path in the launching intent, by stacking layers
 * over it: a MagicImageView holding the base bitmap, a StickerView for text and picked-image
 * stickers, a GraffitiView for freehand drawing, and a CropImageView that mirrors the base.
 * initView checks the path and loads the picture with Glide; once the picture arrives, it fits all
 * layers to the same aspect-correct rectangle and only then wires up the panels. Applying graffiti
 * or stickers merges that layer into the base bitmap with BitmapUtils.overlayBitmaps and copies
 * the result to the crop view, so the base builds up with each applied edit. Every view is fetched
 * through findCachedView, and saving merges base, stickers and drawing on a worker thread, writes
 * the file and closes the screen.
 */
package tai.mengzhu.circle.activty

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.b.c
import com.quexin.pickmedialib.c.a
import com.quexin.pickmedialib.result.contract.MediaPickerContract
import com.zero.magicshow.common.base.MagicBaseView
import com.zero.magicshow.core.widget.MagicImageView
import com.zero.magicshow.crop.CropImageView
import com.zero.magicshow.graffiti.GraffitiView
import com.zero.magicshow.stickers.StickerView
import java.io.File
import tai.mengzhu.circle.R
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.GraffitiColorAdapter
import tai.mengzhu.circle.adapter.StickerAdapter
import tai.mengzhu.circle.adapter.TxtColorAdapter
import tai.mengzhu.circle.adapter.TypefaceAdapter
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration
import tai.mengzhu.circle.text.BitmapUtils
import tai.mengzhu.circle.text.PaletteProvider
import tai.mengzhu.circle.view.ConfirmDialog

/**
 * Screen built on AdActivity, overriding its getLayoutId, initView, onSave and doOnBackPressed
 * hooks.
 */
class PictureEditorActivity : AdActivity() {

    /**
     * Assigned only after the intent path has passed the null, empty and existence checks in
     * initView, and read right after to start the Glide load.
     */
    private lateinit var picturePath: String

    /**
     * Stays null until initView registers it; the picker button's click handler dereferences it
     * with !!, so registration must happen before that button can be pressed.
     */
    private var pickerLauncher: ActivityResultLauncher<c>? = null
    override fun getLayoutId() = com.ngefs.wef.ljot.R.layout.activity_picture_editor

    override fun initView() {
        // The back button just finishes without saving, while the right "保存" button runs
        // savePicture, the same path that onSave takes.
        R.id.topbar.let {
            findCachedView(it) as QMUITopBarLayout
        }.apply {
            setTitle("头像制作")
            addLeftBackImageButton().setOnClickListener {
                finish()
            }
            addRightTextButton("保存", com.ngefs.wef.ljot.R.id.topbar_right_btn).setOnClickListener {
                savePicture()
            }
        }

        // A null, empty or missing path shows a toast and finishes; the return keeps the rest of
        // initView from touching the still unassigned picturePath.
        val paramsPath = intent.getStringExtra("paramsPath")
        if (paramsPath.isNullOrEmpty() || !File(paramsPath).exists()) {
            Toast.makeText(this, "图片有误或不存在！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        picturePath = paramsPath
        //加载图片
        showLoading("加载图片中...")
        Glide.with(this).asBitmap().load(picturePath)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    hideLoading()
                    R.id.magic_image.let {
                        findCachedView(it) as MagicImageView
                    }.apply {
                        // The decoded bitmap goes to both the image view and the crop view, so
                        // both layers start from the same pixels.
                        setGLScaleType(MagicBaseView.d_2.FIT_XY)
                        //设置背景图片
                        setImageBitmap(resource)
                        setZOrderOnTop(false)
                        //初始化裁切控件的初始图片
                        R.id.crop_image.let {
                            findCachedView(it) as CropImageView
                        }.apply {
                            setImageBitmap(resource)
                        }
                        R.id.fl_picture_editor.let {
                            findCachedView(it) as FrameLayout
                        }.apply {
                            // adjustImageSize and the container's own resizing are posted so they
                            // run after the container has been laid out and has a real width and
                            // height; Glide may deliver a cached picture before the first layout,
                            // when the container size is still zero, giving a zero or NaN ratio.
                            post {
                                adjustImageSize(resource.width, resource.height)
                                // adjustImageSize runs first and reads the container's current
                                // size; the container's own layout params change only afterwards,
                                // and a new size takes effect on the next layout pass, so both
                                // fits here use the same container dimensions and produce the same
                                // rectangle.
                                val lp = this.layoutParams
                                val imgRatio = resource.width.toFloat() / resource.height
                                val containerRatio = this.width.toFloat() / this.height
                                // Same aspect fit as adjustImageSize: a wide picture fills the
                                // width and a tall one fills the height. For example, a 1000x2000
                                // picture in a 1080x1200 container has ratio 0.5, below 0.9, so it
                                // becomes 600x1200.
                                if (imgRatio > containerRatio) {
                                    lp.width = this.width
                                    lp.height = (this.width / imgRatio).toInt()
                                } else {
                                    lp.width = (imgRatio * this.height).toInt()
                                    lp.height = this.height
                                }
                                this.layoutParams = lp
                                R.id.graffiti_view.let {
                                    findCachedView(it) as GraffitiView
                                }.apply {
                                    // The graffiti view gets the container's fitted width and
                                    // height, so the drawing surface covers the same area as the
                                    // picture.
                                    f(lp.width, lp.height)
                                }
                            }
                        }
                        // Panels are wired only from here, after the bitmap has been set on the
                        // image view, so their handlers always work on a base bitmap that already
                        // exists.
                        initPanels()
                    }
                }
            })
        // AndroidX requires registerForActivityResult to be called before the activity reaches the
        // STARTED state. A result is added to the sticker view only when d() is true and c()
        // equals 1; any other result is dropped without feedback.
        pickerLauncher =
            registerForActivityResult(MediaPickerContract(), ActivityResultCallback<a> {
                if (it.d() && it.c() == 1) {
                    R.id.sticker_view.let {
                        findCachedView(it) as StickerView
                    }.apply {
                        com.zero.magicshow.stickers.d_2.a(this, it.b())
                    }
                }
            })
        showBannerAd(
            findCachedView(R.id.ad_container) as FrameLayout,
            findCachedView(R.id.ad_extra_container) as FrameLayout
        )
    }

    /**
     * Saving triggered through the base class follows the same path as the top bar button, so it
     * also finishes the activity once the file is written.
     */
    override fun onSave() {
        super.onSave()
        savePicture()
    }

    //调节图片显示大小尺寸
    private fun adjustImageSize(width: Int, height: Int) {
        // Fits a width x height picture into the container's current size while keeping its aspect
        // ratio, then gives the sticker and crop views the same layout size so those layers line
        // up with the image. The container must already be laid out, which is why every caller
        // posts this call.
        val container = findCachedView(R.id.fl_picture_editor) as FrameLayout
        R.id.magic_image.let {
            findCachedView(it) as MagicImageView
        }.apply {
            val lp = this.layoutParams

            val imgRatio = width.toFloat() / height
            val containerRatio = container.width.toFloat() / container.height
            // Example: a 1080x1200 container has ratio 0.9, and a 2000x1000 picture has ratio 2.0,
            // which is larger, so the size becomes 1080 wide by 1080 / 2.0 = 540 high. Equal
            // ratios take the else branch and fill the height.
            if (imgRatio > containerRatio) {
                lp.width = container.width
                lp.height = (container.width / imgRatio).toInt()
            } else {
                lp.width = (imgRatio * container.height).toInt()
                lp.height = container.height
            }
            //设置了图片的显示大小之后，
            //需要把StickerView的大小设置为MagicImageView图片的大小
            this.layoutParams = lp

            R.id.sticker_view.let {
                findCachedView(it) as StickerView
            }.apply {
                val sp = this.layoutParams
                sp.width = lp.width
                sp.height = lp.height
                this.layoutParams = sp
            }

            R.id.crop_image.let {
                findCachedView(it) as CropImageView
            }.apply {
                val cp = this.layoutParams
                cp.width = lp.width
                cp.height = lp.height
                this.layoutParams = cp
            }
        }
    }

    /**
     * Called once from the Glide callback; it connects the background, text, picker and graffiti
     * panels in that order.
     */
    private fun initPanels() {
        //初始化背景
        initBackgroundPanel()
        //初始化文字面板
        initTextPanel()
        //初始化相册选择
        initPickerButton()
        //初始化涂鸦面板
        initGraffitiPanel()
    }

    /**
     * 构造颜色表
     */
    private fun buildColorList(): ArrayList<Int> {
        // Builds 21 colours: white at position 0, black at 1, then 19 parsed hex values. Position
        // 0 matches the white the graffiti view is given before this list's adapter is attached.
        return ArrayList<Int>().apply {
            add(Color.WHITE)
            add(Color.BLACK)
            arrayOf(
                "#f44336", "#e91e63", "#9c27b0",
                "#673ab7", "#3f51b5", "#2196f3",
                "#03a9f4", "#00bcd4", "#009688",
                "#4caf50", "#8bc34a", "#cddc39",
                "#ffeb3b", "#ffc107", "#ff9800",
                "#ff5722", "#795548", "#9e9e9e",
                "#607d8b"
            ).forEach {
                add(Color.parseColor(it))
            }
        }
    }

    /**
     * 初始化背景
     */
    private fun initBackgroundPanel() {
        // Opening uses hidePanel, which slides rl_background in from the bottom and hides
        // ll_picture_editor when the slide ends. The close button uses showPanel, which slides the
        // panel out and shows ll_picture_editor again.
        R.id.ib_background.let {
            findCachedView(it) as QMUIAlphaImageButton
        }.apply {
            setOnClickListener {
                R.id.rl_background.let {
                    findCachedView(it) as RelativeLayout
                }.also {
                    hidePanel(it)
                }
            }
        }
        R.id.ib_background_close.let {
            findCachedView(it) as QMUIAlphaImageButton
        }.apply {
            setOnClickListener {
                R.id.rl_background.let {
                    findCachedView(it) as RelativeLayout
                }.also {
                    showPanel(it)
                }
            }
        }

        // Background choices are the drawable ids from PaletteProvider.getStickers(). The click
        // handler calls getStickers() again and indexes it by position, so both calls must return
        // the list in the same order.
        val adapter = StickerAdapter(PaletteProvider.getStickers()).apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Clicking ib_background_close first closes the background panel before
                    // the new background is applied.
                    R.id.ib_background_close.let {
                        findCachedView(it) as QMUIAlphaImageButton
                    }.apply {
                        performClick()
                    }
                    // Decodes the chosen drawable on the UI thread on every click.
                    val bitmap = BitmapFactory.decodeResource(
                        this@PictureEditorActivity.resources,
                        PaletteProvider.getStickers()[position]
                    )
                    //设置点击的背景
                    R.id.magic_image.let {
                        findCachedView(it) as MagicImageView
                    }.apply {
                        // Setting the new bitmap replaces the base, so any graffiti or stickers
                        // merged into it earlier are lost; stickers not yet applied stay in the
                        // sticker view.
                        setGLScaleType(MagicBaseView.d_2.FIT_XY)
                        //设置背景图片
                        setImageBitmap(bitmap)
                        setZOrderOnTop(false)
                        //初始化裁切控件的初始图片
                        R.id.crop_image.let {
                            findCachedView(it) as CropImageView
                        }.apply {
                            setImageBitmap(bitmap)
                        }

                        g()
                    }
                    // Here only the image, sticker and crop layers are refitted to the new
                    // bitmap's ratio; the container and the graffiti view keep the size they got
                    // when the first picture loaded.
                    R.id.fl_picture_editor.let {
                        findCachedView(it) as FrameLayout
                    }.apply {
                        post {
                            adjustImageSize(bitmap.width, bitmap.height)
                        }
                    }
                }
            })
        }
        R.id.recycler_background.let {
            findCachedView(it) as RecyclerView
        }.apply {
            // Five columns with 10dp of spacing; the column count passed to
            // GridSpaceItemDecoration matches the layout manager's span count.
            layoutManager =
                GridLayoutManager(mActivity, 5)
            addItemDecoration(
                GridSpaceItemDecoration(
                    5,
                    com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(mActivity, 10),
                    com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(mActivity, 10)
                )
            )
            setAdapter(adapter)
        }
    }

    private fun initTextPanel() {
        R.id.ib_txt.let {
            findCachedView(it) as QMUIAlphaImageButton
        }.apply {
            // Before the text panel opens, any pending graffiti goes through confirmGraffiti and
            // the keyboard is hidden.
            setOnClickListener {
                confirmGraffiti()
                QMUIKeyboardHelper.hideKeyboard(R.id.et_content.let {
                    findCachedView(it) as EditText
                })
                R.id.rl_txt.let {
                    findCachedView(it) as RelativeLayout
                }.also {
                    hidePanel(it)
                }
            }
        }
        R.id.ib_txt_close.let {
            findCachedView(it) as QMUIAlphaImageButton
        }.apply {
            setOnClickListener {
                QMUIKeyboardHelper.hideKeyboard(R.id.et_content.let {
                    findCachedView(it) as EditText
                })
                R.id.rl_txt.let {
                    findCachedView(it) as RelativeLayout
                }.also {
                    showPanel(it)
                }
            }
        }

        // An empty entry shows the EditText's hint as a tip on the top bar and leaves the panel
        // open; otherwise the panel closes and the text becomes a sticker.
        R.id.ib_txt_confirm.let {
            findCachedView(it) as QMUIAlphaImageButton
        }.apply {
            setOnClickListener {
                R.id.et_content.let {
                    findCachedView(it) as EditText
                }.apply {
                    val content = text.toString()
                    if (content.isEmpty()) {
                        R.id.topbar.let {
                            findCachedView(it) as QMUITopBarLayout
                        }.also {
                            showTip(it, R.id.et_content.let {
                                findCachedView(it) as EditText
                            }.hint.toString())
                        }
                    } else {
                        QMUIKeyboardHelper.hideKeyboard(R.id.et_content.let {
                            findCachedView(it) as EditText
                        })
                        R.id.rl_txt.let {
                            findCachedView(it) as RelativeLayout
                        }.also {
                            showPanel(it)
                        }

                        //插入输入的文字到贴纸控件中
                        R.id.sticker_view.let {
                            findCachedView(it) as StickerView
                        }.apply {
                            // The sticker takes the EditText's current colour and typeface, so the
                            // font, style and colour chosen in the preview carry over to it.
                            com.zero.magicshow.stickers.d_2.b(
                                this, content,
                                currentTextColor,
                                typeface
                            )
                        }
                    }
                }
            }
        }
        // Shared by the style radio group and the font list, so picking a font keeps the chosen
        // bold or italic style; font position 0 ignores it and resets to Typeface.DEFAULT.
        var tfStyle = Typeface.NORMAL
        R.id.rg_txt_style.let {
            findCachedView(it) as RadioGroup
        }.apply {
            setOnCheckedChangeListener { _, checkedId ->
                tfStyle = when (checkedId) {
                    com.ngefs.wef.ljot.R.id.rb_txt_style2 -> Typeface.BOLD
                    com.ngefs.wef.ljot.R.id.rb_txt_style3 -> Typeface.ITALIC
                    com.ngefs.wef.ljot.R.id.rb_txt_style4 -> Typeface.BOLD_ITALIC
                    else -> Typeface.NORMAL
                }
                R.id.et_content.let {
                    findCachedView(it) as EditText
                }.apply {
                    // Typeface.create(family, style) keeps the EditText's current family, so a
                    // font picked earlier survives a style change.
                    typeface = Typeface.create(typeface, tfStyle)
                }
            }
        }
        // Position 0 is a placeholder that the click handler maps to Typeface.DEFAULT and never
        // loads as an asset; every other entry is a path under fonts/ passed to
        // Typeface.createFromAsset. The !! throws if the asset listing returns null.
        val fonts = ArrayList<String>().apply {
            add("")
            mContext.assets.list("fonts")!!.forEach {
                add("fonts/$it")
            }
        }
        val adapter = TypefaceAdapter(fonts).apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Clicks for which selectPosition returns false change nothing.
                    if (!selectPosition(position)) return
                    R.id.et_content.let {
                        findCachedView(it) as EditText
                    }.apply {
                        typeface = if (position == 0) {
                            Typeface.DEFAULT
                        } else {
                            Typeface.create(
                                Typeface.createFromAsset(
                                    this@PictureEditorActivity.assets,
                                    getItem(position)
                                ), tfStyle
                            )
                        }
                    }
                }
            })
        }
        // Change animations are turned off in this list and in the two colour lists, so item
        // updates are redrawn in place instead of cross-faded.
        R.id.recycler_txt_typeface.let {
            findCachedView(it) as RecyclerView
        }.apply {
            layoutManager = GridLayoutManager(this@PictureEditorActivity, 4)
            setAdapter(adapter)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        val txtAdapter = TxtColorAdapter().apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    if (!selectPosition(position)) return

                    R.id.et_content.let {
                        findCachedView(it) as EditText
                    }.apply {
                        // getItem returns a colour int, which is applied to the preview text and
                        // later read back as currentTextColor when the sticker is created.
                        setTextColor(getItem(position))
                    }
                }
            })
        }
        R.id.recycler_txt_color.let {
            findCachedView(it) as RecyclerView
        }.apply {
            layoutManager = LinearLayoutManager(
                this@PictureEditorActivity, RecyclerView.HORIZONTAL, false
            )
            setAdapter(txtAdapter)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Also runs once during setup; it shows no dialog unless the graffiti view's d() check is
        // true.
        confirmGraffiti()
    }

    private fun initGraffitiPanel() {
        R.id.ib_graffiti.let {
            findCachedView(it) as QMUIAlphaImageButton
        }.apply {
            // Opening the graffiti panel shows it and the graffiti view directly, without the
            // slide animation and without hiding ll_picture_editor, then offers to apply any
            // pending stickers through confirmSticker.
            setOnClickListener {
                R.id.graffiti_view.let {
                    findCachedView(it) as GraffitiView
                }.visibility = View.VISIBLE
                R.id.rl_graffiti.let {
                    findCachedView(it) as RelativeLayout
                }.visibility = View.VISIBLE
                confirmSticker()
            }
        }
        R.id.ib_graffiti_close.let {
            findCachedView(it) as QMUIAlphaImageButton
        }.apply {
            // Closing slides only rl_graffiti out; the graffiti view stays visible, so the drawing
            // remains until it is applied or discarded.
            setOnClickListener {
                R.id.rl_graffiti.let {
                    findCachedView(it) as RelativeLayout
                }.also {
                    showPanel(it)
                }
            }
        }
        val graffitiView = findCachedView(R.id.graffiti_view) as GraffitiView
        // White here matches position 0 of buildColorList.
        graffitiView.setColor(Color.WHITE)
        val adapter = GraffitiColorAdapter(buildColorList()).apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    if (!selectPosition(position)) return
                    (findCachedView(R.id.graffiti_view) as GraffitiView).setColor(getItem(position))
                }
            })
        }
        R.id.recycler_graffiti.let {
            findCachedView(it) as RecyclerView
        }.apply {
            layoutManager =
                LinearLayoutManager(this@PictureEditorActivity, RecyclerView.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            setAdapter(adapter)
        }

        R.id.ib_graffiti_rubber.let {
            findCachedView(it) as QMUIAlphaImageButton
        }.apply {
            setOnClickListener {
                R.id.ib_graffiti_rubber.let {
                    findCachedView(it) as ImageButton
                }.apply {
                    // Toggles eraser mode and reflects it in the button tint and the seek bar. The
                    // bar holds the width minus 5, so a width of 20 sets progress 15. toInt
                    // truncates, so a width of 12.7 gives progress 7.
                    isSelected = !isSelected

                    R.id.graffiti_view.let {
                        findCachedView(it) as GraffitiView
                    }.setEraser(isSelected)

                    // Setting progress in code fires onProgressChanged, which updates the label,
                    // but not onStopTrackingTouch, so this toggle changes neither stored width.
                    R.id.seek_bar_graffiti.let {
                        findCachedView(it) as SeekBar
                    }.progress =
                        if (R.id.ib_graffiti_rubber.let {
                                findCachedView(it) as ImageButton
                            }.isSelected) {
                            R.id.ib_graffiti_rubber.let {
                                findCachedView(it) as ImageButton
                            }.apply {
                                setColorFilter(
                                    ContextCompat.getColor(
                                        this@PictureEditorActivity,
                                        com.ngefs.wef.ljot.R.color.colorPrimary
                                    )
                                )
                            }
                            graffitiView.eraserWidth.toInt() - 5
                        } else {
                            R.id.ib_graffiti_rubber.let {
                                findCachedView(it) as ImageButton
                            }.apply {
                                setColorFilter(Color.parseColor("#CCCCCC"))
                            }
                            graffitiView.graffitiWidth.toInt() - 5
                        }
                }
            }
        }
        R.id.seek_bar_graffiti.let {
            findCachedView(it) as SeekBar
        }.apply {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                @SuppressLint("SetTextI18n")
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    R.id.tv_graffiti_size.let {
                        findCachedView(it) as TextView
                    }.apply {
                        // Adds back the 5 subtracted when the progress was set, so progress 0
                        // shows the minimum of 5 and progress 15 shows 20.
                        text = "粗细：" + (progress + 5)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                // Widths change only when the user releases the bar, not on every step. Whether
                // the eraser width or the graffiti width is set depends on the graffiti view's c()
                // check.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    R.id.graffiti_view.let {
                        findCachedView(it) as GraffitiView
                    }.apply {
                        if (c()) {
                            setEraserWidth((findCachedView(R.id.seek_bar_graffiti) as SeekBar).progress + 5f)
                        } else {
                            setGraffitiWidth((findCachedView(R.id.seek_bar_graffiti) as SeekBar).progress + 5f)
                        }
                    }
                }

            })
        }
    }

    private fun initPickerButton() {
        R.id.ib_picker.let {
            findCachedView(it) as QMUIAlphaImageButton
        }.apply {
            setOnClickListener {
                // Pending graffiti is merged into the base without asking before the picker opens;
                // the request passed to the launcher is configured with G(), I(1) and J(1).
                applyGraffiti()
                pickerLauncher!!.launch(c().apply {
                    G()
                    I(1)
                    J(1)
                })
            }
        }
    }

    /**
     * Slides root in over 200 ms from bottom to top and hides ll_picture_editor once the slide
     * ends; the open buttons for the background and text panels use it.
     */
    private fun hidePanel(root: View) {
        QMUIViewHelper.slideIn(root, 200, object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                R.id.ll_picture_editor.let {
                    findCachedView(it) as LinearLayout
                }.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        }, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    /**
     * Slides root out over 200 ms from top to bottom. ll_picture_editor is made visible as soon as
     * the slide starts, so it reappears while the panel is leaving; the close buttons use it.
     */
    private fun showPanel(root: View) {
        QMUIViewHelper.slideOut(root, 200, object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
                R.id.ll_picture_editor.let {
                    findCachedView(it) as LinearLayout
                }.visibility = View.VISIBLE
            }
        }, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    /**
     * 确定涂鸦
     */
    private fun confirmGraffiti() {
        // Does nothing unless the graffiti view's d() check is true. Otherwise it asks whether to
        // apply: confirm merges the drawing through applyGraffiti, and cancel runs e() on the
        // graffiti view and hides it. The dialog is dismissed first in both branches.
        R.id.graffiti_view.let {
            findCachedView(it) as GraffitiView
        }.apply {
            if (!d()) {
                return
            }
        }
        ConfirmDialog(this).apply {
            setMessage("是否应用涂鸦?")
            setListener(object : ConfirmDialog.Listener {
                override fun onConfirm(dialog: Dialog) {
                    dialog.dismiss()
                    applyGraffiti()
                }

                override fun onCancel(dialog: Dialog) {
                    dialog.dismiss()
                    R.id.graffiti_view.let {
                        findCachedView(it) as GraffitiView
                    }.e()
                    R.id.graffiti_view.let {
                        findCachedView(it) as GraffitiView
                    }.visibility = View.GONE
                }
            })
            show()
        }
    }

    private fun confirmSticker() {
        // Returns without asking when the sticker view's r() check is true, the opposite sense
        // from the guard in confirmGraffiti. Confirm merges through applySticker, and cancel runs
        // t() on the sticker view.
        R.id.sticker_view.let {
            findCachedView(it) as StickerView
        }.apply {
            if (r()) {
                return
            }
        }
        ConfirmDialog(this).apply {
            setMessage("是否应用贴纸?")
            setListener(object : ConfirmDialog.Listener {
                override fun onConfirm(dialog: Dialog) {
                    dialog.dismiss()
                    applySticker()
                }

                override fun onCancel(dialog: Dialog) {
                    dialog.dismiss()
                    R.id.sticker_view.let {
                        findCachedView(it) as StickerView
                    }.apply {
                        t()
                    }
                }
            })
            show()
        }
    }

    /**
     * 应用涂鸦内容
     */
    private fun applyGraffiti() {
        // paintBit is read here, before e() runs on the graffiti view further down, and drawn over
        // the current base; the merged bitmap becomes the image view's new base.
        val drawBitmap = R.id.graffiti_view.let {
            findCachedView(it) as GraffitiView
        }.paintBit
        val bitmap = R.id.magic_image.let {
            findCachedView(it) as MagicImageView
        }.run {
            BitmapUtils.overlayBitmaps(this.bitmap, drawBitmap)
        }
        R.id.magic_image.let {
            findCachedView(it) as MagicImageView
        }.apply {
            setImageBitmap(bitmap)
            g()
        }
        R.id.crop_image.let {
            findCachedView(it) as CropImageView
        }.apply {
            // The crop view is reset from the image view's bitmap after the merge, which keeps it
            // in step with the base.
            setImageBitmap(
                R.id.magic_image.let {
                    findCachedView(it) as MagicImageView
                }.bitmap
            )
        }
        R.id.graffiti_view.let {
            findCachedView(it) as GraffitiView
        }.apply {
            e()
        }
        R.id.graffiti_view.let {
            findCachedView(it) as GraffitiView
        }.apply {
            visibility = View.GONE
        }
    }

    private fun applySticker() {
        R.id.sticker_view.let {
            findCachedView(it) as StickerView
        }.apply {
            // The sticker view stays locked while k() produces its bitmap and is unlocked after
            // the merge; t() then runs on it once its content is in the base.
            setLocked(true)
            val createBitmap = k()

            R.id.magic_image.let {
                findCachedView(it) as MagicImageView
            }.apply {
                val merged = BitmapUtils.overlayBitmaps(bitmap, createBitmap)
                setImageBitmap(merged)
                g()
            }

            R.id.crop_image.let {
                findCachedView(it) as CropImageView
            }.apply {
                setImageBitmap(
                    R.id.magic_image.let {
                        findCachedView(it) as MagicImageView
                    }.bitmap
                )
            }
            setLocked(false)
            t()
        }
    }

    /**
     * Lazily created cache of view lookups keyed by id, shared by every view access in the
     * activity.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * 缓存 findViewById 的查找结果，以 id 作为 key
     */
    fun findCachedView(id: Int): View? {
        // Found views are returned from the map without calling findViewById again. A lookup that
        // finds no view stores null, which reads back the same as a missing key, so such ids are
        // searched again on every call.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var target: View? = viewCache!![id]
        if (target != null) {
            return target
        }
        target = findViewById(id)
        viewCache!![id] = target
        return target
    }

    /**
     * Back closes at most one open panel per press by clicking its close button, checking the
     * watermark, text, filter and crop panels in that order; the base class handles back only when
     * none of them is visible.
     */
    override fun doOnBackPressed() {
        R.id.rl_watermark.let {
            findCachedView(it) as RelativeLayout
        }.apply {
            if (visibility == View.VISIBLE) {
                R.id.ib_watermark_close.let {
                    findCachedView(it) as QMUIAlphaImageButton
                }.apply {
                    performClick()
                }
                return
            }
        }
        R.id.rl_txt.let {
            findCachedView(it) as RelativeLayout
        }.apply {
            if (visibility == View.VISIBLE) {
                R.id.ib_txt_close.let {
                    findCachedView(it) as QMUIAlphaImageButton
                }.apply {
                    performClick()
                }
                return
            }
        }
        R.id.rl_filter.let {
            findCachedView(it) as RelativeLayout
        }.apply {
            if (visibility == View.VISIBLE) {
                R.id.ib_filter_close.let {
                    findCachedView(it) as QMUIAlphaImageButton
                }.apply {
                    performClick()
                }
                return
            }
        }

        R.id.rl_crop.let {
            findCachedView(it) as RelativeLayout
        }.apply {
            if (visibility == View.VISIBLE) {
                R.id.ib_crop_close.let {
                    findCachedView(it) as QMUIAlphaImageButton
                }.apply {
                    performClick()
                }
                return
            }
        }

        super.doOnBackPressed()
    }


    private fun savePicture() {
        // Locks the sticker view on the UI thread before the worker starts; the unlock, hiding the
        // loading indicator, the toast and finishing the activity all happen back on the UI thread
        // after the file is written.
        showLoading("保存中...")
        R.id.sticker_view.let {
            findCachedView(it) as StickerView
        }.apply {
            setLocked(true)
        }
        Thread {
            R.id.magic_image.let {
                findCachedView(it) as MagicImageView
            }.apply {
                h()
            }
            Thread.sleep(2 * 1000L)
            // Layers are stacked bottom to top: the base bitmap, then the sticker view's k()
            // bitmap over it, then the graffiti paintBit over both. This read comes after h() on
            // the image view and a 2-second pause.
            val bitmap = BitmapUtils.overlayBitmaps(
                R.id.magic_image.let {
                    findCachedView(it) as MagicImageView
                }.bitmap,
                R.id.sticker_view.let {
                    findCachedView(it) as StickerView
                }.k()
            ).let { bitmap ->
                R.id.graffiti_view.let {
                    findCachedView(it) as GraffitiView
                }.run {
                    BitmapUtils.overlayBitmaps(bitmap, paintBit)
                }
            }

            BitmapUtils.saveBitmapToDefaultDir(this, bitmap)

            // UI work is posted back here because the merge and write ran on the worker thread.
            runOnUiThread {
                hideLoading()
                R.id.sticker_view.let {
                    findCachedView(it) as StickerView
                }.apply {
                    setLocked(false)
                }
                Toast.makeText(this, "保存成功~", Toast.LENGTH_SHORT).show()
                finish()
            }
        }.start()
    }
}
