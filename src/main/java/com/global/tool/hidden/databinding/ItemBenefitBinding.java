package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

// 优势项视图绑定类，用于自动生成的视图绑定，配合 item_benefit.xml 布局使用
public final class ItemBenefitBinding implements ViewBinding {
  // 根视图，即 item_benefit.xml 的根布局
  @NonNull
  private final FrameLayout rootView;

  // 图片视图，用于显示优势图片
  @NonNull
  public final ImageView ivPic;

  // 私有构造函数，初始化根视图和图片视图
  private ItemBenefitBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  // 获取根视图
  // 返回：FrameLayout，@NonNull 保证返回值不为空
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  // 通过 LayoutInflater 创建 ItemBenefitBinding 实例
  // 参数：layoutInflater - 用于加载布局的 LayoutInflater
  // 返回：ItemBenefitBinding 实例
  @NonNull
  public static ItemBenefitBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // With no parent, the view is not attached and its root layout_ attributes have no container
    // to apply to.
    return inflate(layoutInflater, null, false);
  }

  // 通过 LayoutInflater 和父容器创建 ItemBenefitBinding 实例
  // 参数：
  //   - layoutInflater：用于加载布局的 LayoutInflater
  //   - parent：父容器，可为空
  //   - attachToParent：是否将加载的视图附加到父容器
  // 返回：ItemBenefitBinding 实例
  @NonNull
  public static ItemBenefitBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root itself, not parent.
    View root = layoutInflater.inflate(R.layout.item_benefit, parent, false);
    
    // 如果需要附加到父容器，将视图添加到 parent 中
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  // 通过根视图绑定 ItemBenefitBinding 实例
  // 参数：rootView - item_benefit.xml 的根视图
  // 返回：ItemBenefitBinding 实例
  @NonNull
  public static ItemBenefitBinding bind(@NonNull View rootView) {
    int id; // 视图 ID，用于查找子视图
    missingId: {

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);

      if (ivPic == null) {
        break missingId;
      }

      // ClassCastException if the root is not a FrameLayout; this is checked only after iv_pic was
      // found.
      return new ItemBenefitBinding((FrameLayout) rootView, ivPic);
    }
    // Example message: "Missing required view with ID: com.global.tool.hidden:id/iv_pic".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
