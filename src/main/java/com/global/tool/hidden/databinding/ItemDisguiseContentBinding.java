/*
 * Binds the item_disguise_content layout, which has a FrameLayout root and six children: two
 * ImageViews, two TextViews and two LinearLayouts, split into a first and a second set. bind casts
 * the root once so it can also be exposed as homePageBottomLayout. It then looks up the children
 * in a fixed order: both icons, both names, then both LinearLayouts. The first absent child aborts
 * binding with a NullPointerException carrying its resource name, so a returned instance always
 * has every field set. inflate only creates the view tree and delegates to bind.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

// 伪装内容项视图绑定类，用于自动生成的视图绑定，配合 item_disguise_content.xml 布局使用
public final class ItemDisguiseContentBinding implements ViewBinding {
  // 根视图，即 item_disguise_content.xml 的根布局
  @NonNull
  private final FrameLayout rootView;

  // 底部布局，与根视图相同
  @NonNull
  public final FrameLayout homePageBottomLayout;

  // 第一项图标视图
  @NonNull
  public final ImageView itemIconFirst;

  // 第二项图标视图
  @NonNull
  public final ImageView itemIconSecond;

  // 第一项名称文本视图
  @NonNull
  public final TextView itemNameFirst;

  // 第二项名称文本视图
  @NonNull
  public final TextView itemNameSecond;

  // 第一项线性布局
  @NonNull
  public final LinearLayout llFirst;

  // 第二项线性布局
  @NonNull
  public final LinearLayout llSecond;

  // 私有构造函数，初始化根视图和子视图
  private ItemDisguiseContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homePageBottomLayout, @NonNull ImageView itemIconFirst,
      @NonNull ImageView itemIconSecond, @NonNull TextView itemNameFirst,
      @NonNull TextView itemNameSecond, @NonNull LinearLayout llFirst,
      @NonNull LinearLayout llSecond) {
    this.rootView = rootView;
    // homePageBottomLayout and rootView refer to the same FrameLayout object, so a change made
    // through either field affects the same view.
    this.homePageBottomLayout = homePageBottomLayout;
    this.itemIconFirst = itemIconFirst;
    this.itemIconSecond = itemIconSecond;
    this.itemNameFirst = itemNameFirst;
    this.itemNameSecond = itemNameSecond;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
  }

  // 获取根视图
  // 返回：FrameLayout，@NonNull 保证返回值不为空
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  // 通过 LayoutInflater 创建 ItemDisguiseContentBinding 实例
  // 参数：layoutInflater - 用于加载布局的 LayoutInflater
  // 返回：ItemDisguiseContentBinding 实例
  @NonNull
  public static ItemDisguiseContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  // 通过 LayoutInflater 和父容器创建 ItemDisguiseContentBinding 实例
  // 参数：
  //   - layoutInflater：用于加载布局的 LayoutInflater
  //   - parent：父容器，可为空
  //   - attachToParent：是否将加载的视图附加到父容器
  // 返回：ItemDisguiseContentBinding 实例
  @NonNull
  public static ItemDisguiseContentBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false while passing parent, so the root takes LayoutParams from
    // the parent; any attaching happens in the next step.
    View root = layoutInflater.inflate(R.layout.item_disguise_content, parent, false);
    
    // 如果需要附加到父容器，将视图添加到 parent 中
    if (attachToParent) {
      // Only runs when attachToParent is true; a null parent here makes addView throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  // 通过根视图绑定 ItemDisguiseContentBinding 实例
  // 参数：rootView - item_disguise_content.xml 的根视图
  // 返回：ItemDisguiseContentBinding 实例
  @NonNull
  public static ItemDisguiseContentBinding bind(@NonNull View rootView) {
    // 根视图本身即底部布局
    FrameLayout homePageBottomLayout = (FrameLayout) rootView;

    // 绑定子视图
    int id; // 视图 ID，用于查找子视图
    // The root is cast before this block, so a root that is not a FrameLayout fails with
    // ClassCastException before any child lookup runs.
    missingId: {
      // 查找 item_icon_first 视图（第一项图标视图）
      id = R.id.item_icon_first;
      ImageView itemIconFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemIconFirst == null) {
        // Each null check breaks out immediately, which leaves id on the failed lookup and skips
        // all later lookups.
        break missingId;
      }

      // 查找 item_icon_second 视图（第二项图标视图）
      id = R.id.item_icon_second;
      ImageView itemIconSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemIconSecond == null) {
        break missingId;
      }

      // 查找 item_name_first 视图（第一项名称文本视图）
      id = R.id.item_name_first;
      TextView itemNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemNameFirst == null) {
        break missingId;
      }

      // 查找 item_name_second 视图（第二项名称文本视图）
      id = R.id.item_name_second;
      TextView itemNameSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemNameSecond == null) {
        break missingId;
      }

      // 查找 ll_first 视图（第一项线性布局）
      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        // Example: if ll_first and ll_second are both absent, the exception names ll_first,
        // because it is checked first.
        break missingId;
      }

      // 查找 ll_second 视图（第二项线性布局）
      id = R.id.ll_second;
      LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as homePageBottomLayout; this second cast
      // repeats the earlier one and cannot fail at this point.
      return new ItemDisguiseContentBinding((FrameLayout) rootView, homePageBottomLayout,
          itemIconFirst, itemIconSecond, itemNameFirst, itemNameSecond, llFirst, llSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resolves the numeric id that failed into its resource name, so the message identifies the
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
