package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

// 横幅项视图绑定类，用于自动生成的视图绑定，配合 item_banner.xml 布局使用
public final class ItemBannerBinding implements ViewBinding {
  // 根视图，即 item_banner.xml 的根布局
  @NonNull
  private final LinearLayout rootView;

  // 图标视图，用于显示图标
  @NonNull
  public final ImageView ivIcon;

  // 内容文本视图，用于显示内容
  @NonNull
  public final TextView tvContent;

  // 标题文本视图，用于显示标题
  @NonNull
  public final TextView tvTitle;

  // 私有构造函数，初始化根视图和子视图
  private ItemBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  // 获取根视图
  // 返回：LinearLayout，@NonNull 保证返回值不为空
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  // 通过 LayoutInflater 创建 ItemBannerBinding 实例
  // 参数：layoutInflater - 用于加载布局的 LayoutInflater
  // 返回：ItemBannerBinding 实例
  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes are not
    // resolved against a container.
    return inflate(layoutInflater, null, false);
  }

  // 通过 LayoutInflater 和父容器创建 ItemBannerBinding 实例
  // 参数：
  //   - layoutInflater：用于加载布局的 LayoutInflater
  //   - parent：父容器，可为空
  //   - attachToParent：是否将加载的视图附加到父容器
  // 返回：ItemBannerBinding 实例
  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own root, which bind requires; parent only
    // lends layout params.
    View root = layoutInflater.inflate(R.layout.item_banner, parent, false);
    
    // 如果需要附加到父容器，将视图添加到 parent 中
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  // 通过根视图绑定 ItemBannerBinding 实例
  // 参数：rootView - item_banner.xml 的根视图
  // 返回：ItemBannerBinding 实例
  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // 绑定子视图
    int id; // 视图 ID，用于查找子视图
    // Lookups run iv_icon, tv_content, tv_title. The first missing one breaks out, so only its id
    // is reported even if later ones are missing too.
    missingId: {
      // 查找 iv_icon 视图（图标视图）
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // 查找 tv_content 视图（内容文本视图）
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // 查找 tv_title 视图（标题文本视图）
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three children
      // were found.
      return new ItemBannerBinding((LinearLayout) rootView, ivIcon, tvContent, tvTitle);
    }
    // The message names the id of the failed lookup, e.g. "...ID:
    // com.global.tool.hidden:id/tv_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
