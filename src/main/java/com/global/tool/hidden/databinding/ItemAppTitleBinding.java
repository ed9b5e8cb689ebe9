package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

// 应用标题项视图绑定类，用于自动生成的视图绑定，配合 item_app_title.xml 布局使用
public final class ItemAppTitleBinding implements ViewBinding {
  // 根视图，即 item_app_title.xml 的根布局
  @NonNull
  private final LinearLayout rootView;

  // 文本视图，用于显示索引名称
  @NonNull
  public final TextView tvIndexName;

  // 私有构造函数，初始化根视图和文本视图
  private ItemAppTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIndexName) {
    this.rootView = rootView;
    this.tvIndexName = tvIndexName;
  }

  // 获取根视图
  // 返回：LinearLayout，@NonNull 保证返回值不为空
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  // 通过 LayoutInflater 创建 ItemAppTitleBinding 实例
  // 参数：layoutInflater - 用于加载布局的 LayoutInflater
  // 返回：ItemAppTitleBinding 实例
  @NonNull
  public static ItemAppTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and the
    // view is left unattached.
    return inflate(layoutInflater, null, false);
  }

  // 通过 LayoutInflater 和父容器创建 ItemAppTitleBinding 实例
  // 参数：
  //   - layoutInflater：用于加载布局的 LayoutInflater
  //   - parent：父容器，可为空
  //   - attachToParent：是否将加载的视图附加到父容器
  // 返回：ItemAppTitleBinding 实例
  @NonNull
  public static ItemAppTitleBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than parent. bind
    // needs that root, and parent only supplies layout params.
    View root = layoutInflater.inflate(R.layout.item_app_title, parent, false);
    
    // 如果需要附加到父容器，将视图添加到 parent 中
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // 通过根视图绑定 ItemAppTitleBinding 实例
  // 参数：rootView - item_app_title.xml 的根视图
  // 返回：ItemAppTitleBinding 实例
  @NonNull
  public static ItemAppTitleBinding bind(@NonNull View rootView) {
    int id; // 视图 ID，用于查找子视图
    missingId: {

      id = R.id.tv_index_name;
      TextView tvIndexName = ViewBindings.findChildViewById(rootView, id);

      if (tvIndexName == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this throws ClassCastException, and only after
      // tv_index_name was found.
      return new ItemAppTitleBinding((LinearLayout) rootView, tvIndexName);
    }
    // id still holds the failed lookup, giving e.g. "Missing required view with ID:
    // com.global.tool.hidden:id/tv_index_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
