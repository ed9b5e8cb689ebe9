/*
 * Shows a question list from AppManager in a RecyclerView whose rows are title rows or collapsible
 * question-and-answer rows, chosen by each Resource's icon value. The adapter reads mainList,
 * which is empty when the adapter is attached and is filled afterwards. collapsedList remembers
 * which answers are hidden, so a recycled row gets its state back when it is rebound. Two image
 * buttons open course pages and ignore fast repeat taps.
 */
package com.global.tool.hidden.ui.mine

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityQuestionBinding
import com.global.tool.hidden.databinding.ItemQuestionContentBinding
import com.global.tool.hidden.databinding.ItemQuestionTitleBinding
import com.global.tool.hidden.manager.AppManager
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.ui.course.CourseActivity
import com.global.tool.hidden.ui.course.CourseWxActivity
import com.global.tool.hidden.util.DoubleUtils
import com.ql.recovery.adapter.MutableDataAdapter
import com.ql.recovery.bean.Resource

/**
 * Question list page with title rows and expandable answers,
 * plus entries to the course pages.
 */
class QuestionActivity : BaseActivity() {
    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        // Inflates this page into the base layout's flBase frame and attaches it right away.
        binding = ActivityQuestionBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    private lateinit var binding: ActivityQuestionBinding
    private lateinit var adapter: MutableDataAdapter<Resource>
    private val mainList = mutableListOf<Resource>()
    /**
     * Holds the items whose answers are hidden, and any row not in it shows its answer. Lookups
     * depend on how Resource defines equality.
     */
    private val collapsedList = mutableSetOf<Resource>()

    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener { onBackPressed() }
        binding.ivTeachHide.setOnClickListener { toCoursePage() }
        binding.ivTeachWechat.setOnClickListener { toCourseWxPage() }
    }

    override fun initData() {
        binding.includeTitle.tvName.text = getString(R.string.title_teach)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // The row type is the item's icon: 0 binds a title row and 1 binds a question row with its
        // answer. Other values match neither branch of the binder.
        adapter = MutableDataAdapter.Builder<Resource>()
            .setData(mainList)
            .setLayoutId(R.layout.item_question_title, R.layout.item_question_content)
            .setViewType { mainList[it].icon }
            .addBindType(0, 1)
            .addBindView { itemView, itemData ->
                when (itemData.icon) {
                    0 -> {
                        val binding = ItemQuestionTitleBinding.bind(itemView)
                        binding.questionTitle.text = itemData.name
                    }
                    1 -> {
                        val binding = ItemQuestionContentBinding.bind(itemView)
                        binding.questionContentTitle.text = itemData.type
                        binding.questionContent.text = itemData.name
                        // Visibility is set on every bind because a recycled view keeps the last
                        // item's state, and collapsedList decides it.
                        binding.questionContent.visibility =
                            if (collapsedList.contains(itemData)) View.GONE else View.VISIBLE
                        // Tapping a question toggles its answer
                        itemView.setOnClickListener {
                            // The toggle reads the current visibility and keeps collapsedList in
                            // step with it, so a later rebind shows the same state.
                            when (binding.questionContent.visibility) {
                                View.VISIBLE -> {
                                    binding.questionContent.visibility = View.GONE
                                    collapsedList.add(itemData)
                                }
                                View.GONE -> {
                                    binding.questionContent.visibility = View.VISIBLE
                                    collapsedList.remove(itemData)
                                }
                            }
                        }
                    }
                }
            }.create()
        binding.rcQuestion.adapter = adapter
        binding.rcQuestion.layoutManager = LinearLayoutManager(this)
        // The rows are added after the adapter is attached, so notifyDataSetChanged is needed to
        // draw them.
        mainList.addAll(AppManager.getQuestionList())
        adapter.notifyDataSetChanged()
    }

    private fun toCoursePage() {
        // If DoubleUtils reports a fast double click, the tap is ignored and no activity starts.
        if (!DoubleUtils.isFastDoubleClick()) {
            startActivity(Intent(this, CourseActivity::class.java))
        }
    }

    private fun toCourseWxPage() {
        if (!DoubleUtils.isFastDoubleClick()) {
            startActivity(Intent(this, CourseWxActivity::class.java))
        }
    }
}
