/*
 * Builds a three-page swipeable tutorial. initView sets the title bar and back action, and
 * initData calls initPager, which fills a list of Resource items, binds each one to the
 * item_banner layout through DataAdapter, and attaches the adapter to a ViewPager2 with a
 * scale-and-margin page transformer. A page-change callback keeps three indicator dots in step
 * with the selected page by giving exactly one of them the selected drawable.
 */
package com.global.tool.hidden.ui.course

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityCourseBinding
import com.global.tool.hidden.databinding.ItemBannerBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.ui.self.ScaleInTransformer
import com.ql.recovery.adapter.DataAdapter
import com.ql.recovery.bean.Resource

class CourseActivity : BaseActivity() {

    private lateinit var binding: ActivityCourseBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityCourseBinding.inflate(
            layoutInflater,
            baseBinding.flBase,
            true
        )
    }

    override fun initView() {
        binding.includeTitle.tvName.text = getString(R.string.course_title)
        binding.includeTitle.ivBack.setOnClickListener {
            // Result code 1 is handed back to the launching activity before the screen closes
            // through the normal back path.
            setResult(1)
            onBackPressed()
        }

        setStatusBarLight()
    }

    override fun initData() {
        initPager()
    }

    private fun initPager() {
        val list = mutableListOf<Resource>()
        // Each Resource holds a step title, a banner drawable and a description. Their order here
        // fixes page positions 0 to 2, which the dot callback below assumes.
        list.add(Resource("导入", R.drawable.course_banner_01, "点击添加应用将需要隐藏的应用导入到Lockey"))
        list.add(Resource("启动", R.drawable.course_banner_02, "在Lockey启动导入应用的副本，确保其可以正常工作"))
        list.add(Resource("卸载", R.drawable.course_banner_03, "从桌面上卸载需要隐藏的应用以完成隐藏"))

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions map one-to-one onto the three dots. For example, swiping to page 1
                // marks pointTwo selected and resets the other two. Any other position leaves the
                // dots as they are.
                when (position) {
                    0 -> {
                        binding.pointOne.setBackgroundResource(R.drawable.ic_point_select)
                        binding.pointTwo.setBackgroundResource(R.drawable.ic_point_unselect)
                        binding.pointThree.setBackgroundResource(R.drawable.ic_point_unselect)
                    }

                    1 -> {
                        binding.pointOne.setBackgroundResource(R.drawable.ic_point_unselect)
                        binding.pointTwo.setBackgroundResource(R.drawable.ic_point_select)
                        binding.pointThree.setBackgroundResource(R.drawable.ic_point_unselect)
                    }

                    2 -> {
                        binding.pointOne.setBackgroundResource(R.drawable.ic_point_unselect)
                        binding.pointTwo.setBackgroundResource(R.drawable.ic_point_unselect)
                        binding.pointThree.setBackgroundResource(R.drawable.ic_point_select)
                    }

                    else -> {}
                }
            }
        })

        val adapter = DataAdapter.Builder<Resource>().apply {
            this.setData(list)
                .setLayoutId(R.layout.item_banner)
                .addBindView { itemView, itemData ->
                    val itemBinding = ItemBannerBinding.bind(itemView)
                    // Fields are mapped as icon to the image, type to the title and name to the
                    // body text.
                    itemBinding.ivIcon.setImageResource(itemData.icon)
                    itemBinding.tvTitle.text = itemData.type
                    itemBinding.tvContent.text = itemData.name
                }
        }.create()
        val compositePageTransformer = CompositePageTransformer()
        // Both transformers run on every page in the order added: first the scale effect, then
        // MarginPageTransformer spacing pages by dp_5. getDimension returns pixels as a float,
        // which toInt truncates to whole pixels.
        compositePageTransformer.addTransformer(ScaleInTransformer())
        compositePageTransformer.addTransformer(
            MarginPageTransformer(
                resources.getDimension(
                    R.dimen.dp_5
                ).toInt()
            )
        )

        binding.pager.apply {
            this.adapter = adapter
            setPageTransformer(compositePageTransformer)
            orientation = RecyclerView.HORIZONTAL
            // A limit of 4 exceeds the three pages, so every page is kept created while off
            // screen.
            offscreenPageLimit = 4
        }
    }
}
