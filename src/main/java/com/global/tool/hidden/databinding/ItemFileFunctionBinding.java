/*
 * Binds the item_file_function layout, which has a ConstraintLayout root holding an icon ImageView
 * and a name TextView. bind casts the root once so it can also be exposed as homePageBottomLayout,
 * then resolves item_icon and then item_name. The first one that is absent stops binding with a
 * NullPointerException naming it. Both inflate overloads only create the view tree and delegate to
 * bind.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

// 文件功能项视图绑定类，用于自动生成的视图绑定，配合 item_file_function.xml 布局使用
public final class ItemFileFunctionBinding implements ViewBinding {
  // 根视图，即 item_file_function.xml 的根布局
  @NonNull
  private final ConstraintLayout rootView;

  // 底部布局，与根视图相同
  @NonNull
  public final ConstraintLayout homePageBottomLayout;

  // 图标视图，用于显示功能图标
  @NonNull
  public final ImageView itemIcon;

  // 名称文本视图，用于显示功能名称
  @NonNull
  public final TextView itemName;

  // 私有构造函数，初始化根视图和子视图
  private ItemFileFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homePageBottomLayout, @NonNull ImageView itemIcon,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    // Same ConstraintLayout object as rootView, available under a second public field.
    this.homePageBottomLayout = homePageBottomLayout;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
  }

  // 获取根视图
  // 返回：ConstraintLayout，@NonNull 保证返回值不为空
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // 通过 LayoutInflater 创建 ItemFileFunctionBinding 实例
  // 参数：layoutInflater - 用于加载布局的 LayoutInflater
  // 返回：ItemFileFunctionBinding 实例
  @NonNull
  public static ItemFileFunctionBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  // 通过 LayoutInflater 和父容器创建 ItemFileFunctionBinding 实例
  // 参数：
  //   - layoutInflater：用于加载布局的 LayoutInflater
  //   - parent：父容器，可为空
  //   - attachToParent：是否将加载的视图附加到父容器
  // 返回：ItemFileFunctionBinding 实例
  @NonNull
  public static ItemFileFunctionBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false while passing parent, so the root takes LayoutParams from
    // the parent; attaching is a separate step below.
    View root = layoutInflater.inflate(R.layout.item_file_function, parent, false);
    
    // 如果需要附加到父容器，将视图添加到 parent 中
    if (attachToParent) {
      // Only runs when attachToParent is true, and requires a non-null parent, otherwise addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  // 通过根视图绑定 ItemFileFunctionBinding 实例
  // 参数：rootView - item_file_function.xml 的根视图
  // 返回：ItemFileFunctionBinding 实例
  @NonNull
  public static ItemFileFunctionBinding bind(@NonNull View rootView) {
    // 根视图本身即底部布局
    ConstraintLayout homePageBottomLayout = (ConstraintLayout) rootView;

    // 绑定子视图
    int id; // 视图 ID，用于查找子视图
    // The root was already cast above, so a root that is not a ConstraintLayout fails with
    // ClassCastException before either lookup runs.
    missingId: {
      // 查找 item_icon 视图（图标视图）
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // 查找 item_name 视图（名称文本视图）
      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        // Example: if item_icon and item_name are both absent, the exception names item_icon,
        // because its break skips this lookup.
        break missingId;
      }

      // The root is passed twice, as rootView and as homePageBottomLayout; the repeated cast
      // cannot fail, because the earlier one succeeded.
      return new ItemFileFunctionBinding((ConstraintLayout) rootView, homePageBottomLayout,
          itemIcon, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resolves the failed id into its resource name, so the message identifies which child was
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
