/*
 * Binds the item_disguise_app layout, which has a FrameLayout root holding an icon ImageView and
 * two TextViews for a name and a status. inflate builds the view tree and hands it to bind. bind
 * resolves app_icon, app_name and tv_status in that order and stops at the first one that is
 * absent, throwing a NullPointerException that names it. Callers then read the public final fields
 * and getRoot(), which never change after construction.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

// 伪装应用项视图绑定类，用于自动生成的视图绑定，配合 item_disguise_app.xml 布局使用
public final class ItemDisguiseAppBinding implements ViewBinding {
  // 根视图，即 item_disguise_app.xml 的根布局
  @NonNull
  private final FrameLayout rootView;

  // 应用图标视图，用于显示应用图标
  @NonNull
  public final ImageView appIcon;

  // 应用名称视图，用于显示应用名称
  @NonNull
  public final TextView appName;

  // 状态文本视图
  @NonNull
  public final TextView tvStatus;

  // 私有构造函数，初始化根视图和子视图
  private ItemDisguiseAppBinding(@NonNull FrameLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.tvStatus = tvStatus;
  }

  // 获取根视图
  // 返回：FrameLayout，@NonNull 保证返回值不为空
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  // 通过 LayoutInflater 创建 ItemDisguiseAppBinding 实例
  // 参数：layoutInflater - 用于加载布局的 LayoutInflater
  // 返回：ItemDisguiseAppBinding 实例
  @NonNull
  public static ItemDisguiseAppBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  // 通过 LayoutInflater 和父容器创建 ItemDisguiseAppBinding 实例
  // 参数：
  //   - layoutInflater：用于加载布局的 LayoutInflater
  //   - parent：父容器，可为空
  //   - attachToParent：是否将加载的视图附加到父容器
  // 返回：ItemDisguiseAppBinding 实例
  @NonNull
  public static ItemDisguiseAppBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false but still passes parent, so the root gets LayoutParams from
    // the parent; attaching is handled separately below.
    View root = layoutInflater.inflate(R.layout.item_disguise_app, parent, false);
    
    // 如果需要附加到父容器，将视图添加到 parent 中
    if (attachToParent) {
      // Runs only when attachToParent is true, and requires a non-null parent, otherwise addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  // 通过根视图绑定 ItemDisguiseAppBinding 实例
  // 参数：rootView - item_disguise_app.xml 的根视图
  // 返回：ItemDisguiseAppBinding 实例
  @NonNull
  public static ItemDisguiseAppBinding bind(@NonNull View rootView) {
    // 绑定子视图
    int id; // 视图 ID，用于查找子视图
    // The labeled block lets any failed lookup jump straight to the shared error path after it, so
    // the throw is written only once.
    missingId: {
      // 查找 app_icon 视图（应用图标视图）
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      // 查找 app_name 视图（应用名称文本视图）
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        // Lookups run in declaration order, so if app_name and tv_status are both absent the
        // exception names app_name.
        break missingId;
      }

      // 查找 tv_status 视图（状态文本视图）
      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Casts the root to FrameLayout only after every child was found; a root of another type
      // fails here with ClassCastException.
      return new ItemDisguiseAppBinding((FrameLayout) rootView, appIcon, appName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id was last set by the lookup that broke out, so the message names exactly that view's
    // resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
