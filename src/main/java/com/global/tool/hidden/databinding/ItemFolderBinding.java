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

// 文件夹项视图绑定类，用于自动生成的视图绑定，配合 item_folder.xml 布局使用
public final class ItemFolderBinding implements ViewBinding {
  // 根视图，即 item_folder.xml 的根布局
  @NonNull
  private final FrameLayout rootView;

  // 名称文本视图，用于显示文件夹名称
  @NonNull
  public final TextView tvName;

  // 私有构造函数，初始化根视图和名称文本视图
  private ItemFolderBinding(@NonNull FrameLayout rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  // 获取根视图
  // 返回：FrameLayout，@NonNull 保证返回值不为空
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  // 通过 LayoutInflater 创建 ItemFolderBinding 实例
  // 参数：layoutInflater - 用于加载布局的 LayoutInflater
  // 返回：ItemFolderBinding 实例
  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes are not
    // resolved.
    return inflate(layoutInflater, null, false);
  }

  // 通过 LayoutInflater 和父容器创建 ItemFolderBinding 实例
  // 参数：
  //   - layoutInflater：用于加载布局的 LayoutInflater
  //   - parent：父容器，可为空
  //   - attachToParent：是否将加载的视图附加到父容器
  // 返回：ItemFolderBinding 实例
  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind casts; parent
    // only supplies layout params.
    View root = layoutInflater.inflate(R.layout.item_folder, parent, false);
    
    // 如果需要附加到父容器，将视图添加到 parent 中
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  // 通过根视图绑定 ItemFolderBinding 实例
  // 参数：rootView - item_folder.xml 的根视图
  // 返回：ItemFolderBinding 实例
  @NonNull
  public static ItemFolderBinding bind(@NonNull View rootView) {
    int id; // 视图 ID，用于查找子视图
    missingId: {

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);

      if (tvName == null) {
        break missingId;
      }

      // ClassCastException if the root is not a FrameLayout, checked only after tv_name was found.
      return new ItemFolderBinding((FrameLayout) rootView, tvName);
    }
    // Example message: "Missing required view with ID: com.global.tool.hidden:id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
