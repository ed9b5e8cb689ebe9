/*
 * Binds the item_disguise_title layout, which has a FrameLayout root and a single tv_name
 * TextView. bind first casts the root so it can also be exposed as homePageBottomLayout, then
 * looks up tv_name. If tv_name is absent, bind throws a NullPointerException naming it. Both
 * inflate overloads create the view tree and pass it to bind.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

// 伪装标题项视图绑定类，用于自动生成的视图绑定，配合 item_disguise_title.xml 布局使用
public final class ItemDisguiseTitleBinding implements ViewBinding {
  // 根视图，即 item_disguise_title.xml 的根布局
  @NonNull
  private final FrameLayout rootView;

  // 底部布局，与根视图相同
  @NonNull
  public final FrameLayout homePageBottomLayout;

  // 名称文本视图，用于显示标题
  @NonNull
  public final TextView tvName;

  // 私有构造函数，初始化根视图和子视图
  private ItemDisguiseTitleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homePageBottomLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    // This is the same FrameLayout object as rootView, exposed under a second public name.
    this.homePageBottomLayout = homePageBottomLayout;
    this.tvName = tvName;
  }

  // 获取根视图
  // 返回：FrameLayout，@NonNull 保证返回值不为空
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  // 通过 LayoutInflater 创建 ItemDisguiseTitleBinding 实例
  // 参数：layoutInflater - 用于加载布局的 LayoutInflater
  // 返回：ItemDisguiseTitleBinding 实例
  @NonNull
  public static ItemDisguiseTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  // 通过 LayoutInflater 和父容器创建 ItemDisguiseTitleBinding 实例
  // 参数：
  //   - layoutInflater：用于加载布局的 LayoutInflater
  //   - parent：父容器，可为空
  //   - attachToParent：是否将加载的视图附加到父容器
  // 返回：ItemDisguiseTitleBinding 实例
  @NonNull
  public static ItemDisguiseTitleBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false while still passing parent, so the parent can supply the root's
    // LayoutParams; attaching is done below.
    View root = layoutInflater.inflate(R.layout.item_disguise_title, parent, false);
    
    // 如果需要附加到父容器，将视图添加到 parent 中
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  // 通过根视图绑定 ItemDisguiseTitleBinding 实例
  // 参数：rootView - item_disguise_title.xml 的根视图
  // 返回：ItemDisguiseTitleBinding 实例
  @NonNull
  public static ItemDisguiseTitleBinding bind(@NonNull View rootView) {
    // 根视图本身即底部布局
    FrameLayout homePageBottomLayout = (FrameLayout) rootView;

    int id; // 视图 ID，用于查找子视图
    // A root that is not a FrameLayout has already failed the cast above with ClassCastException,
    // so this lookup runs only on a FrameLayout root.
    missingId: {

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);

      if (tvName == null) {
        break missingId;
      }

      // Both root arguments are the same view; the repeated cast cannot fail, because the cast
      // before the lookup already succeeded.
      return new ItemDisguiseTitleBinding((FrameLayout) rootView, homePageBottomLayout, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds R.id.tv_name, so the message carries that view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
