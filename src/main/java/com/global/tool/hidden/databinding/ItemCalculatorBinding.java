/*
 * Holds typed references to the ConstraintLayout root of the item_calculator layout and to its one
 * tv_index_name TextView. Both inflate overloads end in bind, which looks up the child, wraps it
 * together with the cast root, and throws a NullPointerException naming the id if the child is
 * absent.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

// 计算器项视图绑定类，用于自动生成的视图绑定，配合 item_calculator.xml 布局使用
public final class ItemCalculatorBinding implements ViewBinding {
  // 根视图，即 item_calculator.xml 的根布局
  @NonNull
  private final ConstraintLayout rootView;

  // 文本视图，用于显示索引名称
  @NonNull
  public final TextView tvIndexName;

  // 私有构造函数，初始化根视图和文本视图
  private ItemCalculatorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvIndexName) {
    this.rootView = rootView;
    this.tvIndexName = tvIndexName;
  }

  // 获取根视图
  // 返回：ConstraintLayout，@NonNull 保证返回值不为空
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // 通过 LayoutInflater 创建 ItemCalculatorBinding 实例
  // 参数：layoutInflater - 用于加载布局的 LayoutInflater
  // 返回：ItemCalculatorBinding 实例
  @NonNull
  public static ItemCalculatorBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Passes a null parent and false, so the view is built detached and the caller must place
    // getRoot() itself.
    return inflate(layoutInflater, null, false);
  }

  // 通过 LayoutInflater 和父容器创建 ItemCalculatorBinding 实例
  // 参数：
  //   - layoutInflater：用于加载布局的 LayoutInflater
  //   - parent：父容器，可为空
  //   - attachToParent：是否将加载的视图附加到父容器
  // 返回：ItemCalculatorBinding 实例
  @NonNull
  public static ItemCalculatorBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false while still passing parent, so the parent can supply
    // LayoutParams for the root; attaching is done separately below.
    View root = layoutInflater.inflate(R.layout.item_calculator, parent, false);
    
    // 如果需要附加到父容器，将视图添加到 parent 中
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent, otherwise addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  // 通过根视图绑定 ItemCalculatorBinding 实例
  // 参数：rootView - item_calculator.xml 的根视图
  // 返回：ItemCalculatorBinding 实例
  @NonNull
  public static ItemCalculatorBinding bind(@NonNull View rootView) {
    int id; // 视图 ID，用于查找子视图
    missingId: {

      id = R.id.tv_index_name;
      TextView tvIndexName = ViewBindings.findChildViewById(rootView, id);

      if (tvIndexName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type throws
      // ClassCastException here, even though the child lookup succeeded.
      return new ItemCalculatorBinding((ConstraintLayout) rootView, tvIndexName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the lookup that failed, so the message carries the full resource name of
    // tv_index_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
