/*
 * Runs the launch flow: it gets consent on first start, then sends the user to the home screen,
 * the guide screen, the agreement screen or an in-place two-step setup, based on the stored alias
 * and password. In setup step one, a four-character password is typed into one input and mirrored
 * into four boxes. Step two replays scripted chat lines on a main-thread handler and then shows an
 * app grid; the chosen tile becomes the stored alias. Local storage keys "service_agree", "alias",
 * "password" and "access_token" carry state between the methods and the other screens.
 */
package com.global.tool.hidden.ui.start

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityStartBinding
import com.global.tool.hidden.databinding.ItemStartAppBinding
import com.global.tool.hidden.databinding.ItemStatChatBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.ui.dialog.GuideDialog
import com.global.tool.hidden.ui.main.MainActivity
import com.global.tool.hidden.ui.mine.AgreementActivity
import com.global.tool.hidden.util.BoxRepository
import com.global.tool.hidden.util.JLog
import com.ql.recovery.adapter.DataAdapter
import com.ql.recovery.bean.ResourceExt
import com.ql.recovery.config.Config
import com.ql.recovery.manager.DataManager
import com.global.tool.hidden.util.AppUtil

class StartActivity : BaseActivity() {

    /**
     * Lateinit and set in getViewBinding, so initView and checkStep fail if they run before it.
     */
    private lateinit var binding: ActivityStartBinding
    /**
     * Set only in initIndexList, which only runs on the no-password branch of checkStep, so
     * changeStep and addMessage depend on that branch having run first.
     */
    private lateinit var adapter: DataAdapter<String>
    private lateinit var appAdapter: DataAdapter<ResourceExt>

    private var viewModel: StartViewModel? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Chat lines shown in rcChat; addMessage uses its size to decide which line comes next.
     */
    private var indexList = ArrayList<String>()
    private var appList = ArrayList<ResourceExt>()

    /**
     * Type of the selected app tile; empty until initAppList picks the first entry, and
     * setAppConfig ignores an empty value.
     */
    private var appSelect = ""

    enum class Step { One, Two }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the launch only brought an existing task to the front, this instance closes and the
        // rest of this method is skipped.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
    }

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityStartBinding.inflate(layoutInflater, baseBinding.flBase, true)
        viewModel = ViewModelProvider(this)[StartViewModel::class.java]
    }

    override fun initView() {
        setStatusBarLight()

        binding.tvTask.setOnClickListener { setAppConfig() }
    }

    override fun initData() {
        // Without stored consent, the routing only continues when GuideDialog reports true, and
        // initUserInfo is not called on that path.
        if (!getLocalStorage().decodeBool("service_agree", false)) {
            GuideDialog(this) {
                if (it) {
                    checkCurrentAlias()
                    initUMENG()
                }
            }
        } else {
            initUserInfo()
            checkCurrentAlias()
            initUMENG()
        }
    }

    /**
     * A missing alias is initialised to DefaultAlias before checkStep runs; "Novel" or "Note" are
     * reset to DefaultAlias and go straight to the guide screen without checkStep; any other alias
     * falls through to checkStep.
     */
    private fun checkCurrentAlias() {
        val alias = getLocalStorage().decodeString("alias")
        if (alias == null) {
            getLocalStorage().encode("alias", "DefaultAlias")
        } else {
            if (alias == "Novel" || alias == "Note") {
                getLocalStorage().encode("alias", "DefaultAlias")
                openGuidePage()
                return
            }
        }
        checkStep()
    }

    private fun initIndexList() {
        adapter = DataAdapter.Builder<String>()
            .setLayoutId(R.layout.item_stat_chat)
            .setData(indexList)
            .addBindView { itemView, itemData ->
                val binding = ItemStatChatBinding.bind(itemView)
                binding.tvIndexName.text = itemData
                // Lines longer than 30 characters get the larger bubble, so a 31-character line
                // uses chat_bg_big and a 30-character one uses chat_bg.
                if (itemData.length > 30) {
                    itemView.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.chat_bg_big,
                        null
                    )
                } else {
                    itemView.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.chat_bg,
                        null
                    )
                }
                // Every bind, including rebinds while scrolling, fades the item in over 800 ms.
                itemView.alpha = 0f
                itemView.animate().alpha(1.0f).setDuration(800).setListener(null)
            }.create()
        binding.rcChat.adapter = adapter
        binding.rcChat.layoutManager = LinearLayoutManager(this)
    }

    private fun initAppList() {
        appAdapter = DataAdapter.Builder<ResourceExt>()
            .setLayoutId(R.layout.item_start_app)
            .setData(appList)
            .addBindView { itemView, itemData, i, payloads ->
                val binding = ItemStartAppBinding.bind(itemView)
                // An empty payload list means a full bind; the "" payload sent by the click
                // handler takes the else branch, which only refreshes the selection marker.
                if (payloads.isEmpty()) {
                    binding.itemIcon.setImageResource(itemData.icon)
                    binding.tvName.text = itemData.name
                    // Posting waits until layout has given the icon a width, then sets the height
                    // to match so the icon is square.
                    binding.itemIcon.post {
                        val size = (binding.itemIcon.width).toInt()
                        val lp = binding.itemIcon.layoutParams
                        lp.height = size
                        binding.itemIcon.layoutParams = lp
                    }
                    if (itemData.type == appSelect) {
                        binding.itemSelect.visibility = View.VISIBLE
                    } else {
                        binding.itemSelect.visibility = View.GONE
                    }
                    // Storing the type and notifying every row with a payload lets each row
                    // recheck its marker against the new appSelect, so exactly the matching tiles
                    // show it.
                    itemView.setOnClickListener {
                        appSelect = itemData.type
                        appAdapter.notifyItemRangeChanged(0, appList.size, "")
                    }
                } else {
                    if (itemData.type == appSelect) {
                        binding.itemSelect.visibility = View.VISIBLE
                    } else {
                        binding.itemSelect.visibility = View.GONE
                    }
                }
            }.create()
        binding.rcApp.adapter = appAdapter
        // Tiles are laid out five per row.
        binding.rcApp.layoutManager = GridLayoutManager(this, 5)
        //初始化应用
        viewModel?.getAppList()?.let { temp ->
            appSelect = temp[0].type
            appList.clear()
            appList.addAll(temp)
            appAdapter.notifyDataSetChanged()
        }
    }

    private fun initUserInfo() {
        // Config.CLIENT_TOKEN is set before the user-info request, and the returned id is used to
        // create the local user.
        val accessToken = getLocalStorage().decodeString("access_token")
        if (accessToken != null) {
            Config.CLIENT_TOKEN = accessToken
            DataManager.getUserInfo { info ->
                BoxRepository.createUser(info.id)
            }
        }
    }

    /**
     * 判断密码是否设置，已设置且已同意协议跳转主页，否则跳转协议页
     */
    private fun checkStep() {
        // With no password saved, the setup views are built here; this is the only place where
        // both adapters are initialised.
        val password = getLocalStorage().decodeString("password")
        if (password == null) {
            binding.llStep.visibility = View.VISIBLE
            binding.llStepOne.visibility = View.VISIBLE
            initIndexList()
            initAppList()
            initSearch()
            changeStep(Step.One)
        } else {
            if (getLocalStorage().decodeBool("service_agree", false)) {
                openHomePage()
            } else {
                toAgreementPage()
            }
        }
    }

    private fun changeStep(index: Step) {
        when (index) {
            Step.One -> {
                binding.llStepOne.visibility = View.VISIBLE
                binding.llStepTwo.visibility = View.GONE
                binding.tvTask.visibility = View.GONE
                // Step one shows the first chat line and focuses the input that feeds the four
                // boxes.
                indexList.add(getString(R.string.start_content_01))
                adapter.notifyDataSetChanged()
                binding.tvNumber.requestFocus()
            }

            Step.Two -> {
                // The password is the four boxes joined in order, so "1","2","3","4" stores
                // "1234"; if any box is blank nothing is saved and the step does not change.
                val one = binding.tvNumberFirst.text.toString()
                val two = binding.tvNumberSecond.text.toString()
                val three = binding.tvNumberThird.text.toString()
                val four = binding.tvNumberFourth.text.toString()
                if (one.isNotBlank() && two.isNotBlank() && three.isNotBlank() && four.isNotBlank()) {
                    val password = StringBuffer().append(one).append(two).append(three).append(four)
                    getLocalStorage().encode("password", password.toString())
                    binding.llStepOne.visibility = View.GONE
                    indexList.clear()
                    adapter.notifyDataSetChanged()
                    // The chat is cleared first so that addMessage starts from size 0, 300 ms
                    // later.
                    handler.postDelayed({ addMessage(password.toString()) }, 300)
                }
            }
        }
    }

    private fun addMessage(password: String) {
        // Works as a chain keyed on the chat size: at 0 it adds a line and calls itself again
        // after 600 ms, at 1 and 2 it waits 1000 ms, and at 3 it reveals step two, about 2.9 s
        // after the password is saved. Sizes above 3 do nothing.
        val size = indexList.size
        when (size) {
            0 -> {
                indexList.add(getString(R.string.start_content_02))
                adapter.notifyItemInserted(0)
                handler.postDelayed({ addMessage(password) }, 600)
            }

            1 -> {
                // Only this line is formatted with the new password.
                indexList.add(String.format(getString(R.string.start_content_03), password))
                adapter.notifyItemInserted(1)
                handler.postDelayed({ addMessage(password) }, 1000)
            }

            2 -> {
                indexList.add(getString(R.string.start_content_04))
                adapter.notifyItemInserted(2)
                handler.postDelayed({ addMessage(password) }, 1000)
            }

            3 -> {
                loadAnimation()
            }
        }
    }

    private fun initSearch() {
        binding.tvNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Each length writes the newest character into its box and clears the boxes after
                // it, so deleting back from 3 to 2 empties the third and fourth boxes; length 0 or
                // null matches no branch and leaves the boxes as they are.
                when (s?.length) {
                    1 -> {
                        binding.tvNumberFirst.text = s[0].toString()
                        binding.tvNumberSecond.text = ""
                    }

                    2 -> {
                        binding.tvNumberSecond.text = s[1].toString()
                        binding.tvNumberThird.text = ""
                        binding.tvNumberFourth.text = ""
                    }

                    3 -> {
                        binding.tvNumberThird.text = s[2].toString()
                        binding.tvNumberFourth.text = ""
                    }

                    4 -> {
                        binding.tvNumberFourth.text = s[3].toString()
                        // At four characters the keyboard closes and Step.Two reads all four
                        // boxes.
                        AppUtil.hideKeyboard(this@StartActivity, binding.tvNumber)
                        changeStep(Step.Two)
                    }
                }
            }
        })
    }

    /**
     * 配置选择的应用
     */
    private fun setAppConfig() {
        // The alias is written before the check, so an empty selection is stored as "" before the
        // early return.
        getLocalStorage().encode("alias", appSelect)
        when (appSelect) {
            "" -> return
            "DefaultAlias" -> openHomePage()
            else -> {
                // Any alias other than DefaultAlias goes to the guide screen, the same screen
                // checkCurrentAlias opens for "Novel" and "Note".
                openGuidePage()
            }
        }
    }

    /**
     * 加载第二步动画
     */
    private fun loadAnimation() {
        // Fades in the app grid and the tvTask button over 500 ms; tvTask's click calls
        // setAppConfig, so the selection can only be confirmed after the chat has finished.
        binding.llStepTwo.visibility = View.VISIBLE
        binding.llStepTwo.alpha = 0f
        binding.llStepTwo.animate().alpha(1.0f).setDuration(500).setListener(null)
        binding.tvTask.visibility = View.VISIBLE
        binding.tvTask.alpha = 0f
        binding.tvTask.animate().alpha(1.0f).setDuration(500).setListener(null)
    }

    private fun openHomePage() {
        JLog.d("start openHomePage()")
        val intent = Intent()
        intent.setClass(this, MainActivity::class.java)
        // The home screen is opened with index "calculator".
        intent.putExtra("index", "calculator")
        startActivity(intent)
        // Calling overridePendingTransition(0, 0) both after startActivity and after finish turns
        // off both the opening and the closing transition.
        overridePendingTransition(0, 0)
        finish()
        overridePendingTransition(0, 0)
    }

    private fun openGuidePage() {
        JLog.d("start openGuidePage()")
        val intent = Intent()
        intent.setClass(this, GuideActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
        overridePendingTransition(0, 0)
    }

    private fun toAgreementPage() {
        val intent = Intent(this, AgreementActivity::class.java)
        intent.putExtra("index", 3)
        // The request code is 2, but onActivityResult only checks resultCode.
        startActivityForResult(intent, 2)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1 reruns the alias routing; result code 2 also reloads the user info; other
        // codes leave the screen as it is.
        if (resultCode == 1) {
            checkCurrentAlias()
        }
        if (resultCode == 2) {
            checkCurrentAlias()
            initUserInfo()
        }
    }

    private fun initUMENG() {
    }
}
