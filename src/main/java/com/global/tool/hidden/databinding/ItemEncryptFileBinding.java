/*
 * Binds the item_encrypt_file layout, which has a LinearLayout root holding a CardView, three
 * ImageViews and two TextViews. inflate creates the view tree and passes it to bind. bind looks up
 * card_view, iv_album_image, iv_check, iv_play, tv_album_count and tv_album_name in that order.
 * The first one that is absent aborts binding with a NullPointerException carrying its resource
 * name, so a returned instance always has all six children set. The fields are final, so a binding
 * always points at the same views.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

// 加密文件项视图绑定类，用于自动生成的视图绑定，配合 item_encrypt_file.xml 布局使用
public final class ItemEncryptFileBinding implements ViewBinding {
  // 根视图，即 item_encrypt_file.xml 的根布局
  @NonNull
  private final LinearLayout rootView;

  // 卡片视图，包含文件项的内容
  @NonNull
  public final CardView cardView;

  // 图片视图，用于显示文件缩略图
  @NonNull
  public final ImageView ivAlbumImage;

  // 选中状态图标视图，用于显示选择状态
  @NonNull
  public final ImageView ivCheck;

  // 播放图标视图
  @NonNull
  public final ImageView ivPlay;

  // 相册计数文本视图
  @NonNull
  public final TextView tvAlbumCount;

  // 相册名称文本视图
  @NonNull
  public final TextView tvAlbumName;

  // 私有构造函数，初始化根视图和子视图
  private ItemEncryptFileBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivAlbumImage, @NonNull ImageView ivCheck, @NonNull ImageView ivPlay,
      @NonNull TextView tvAlbumCount, @NonNull TextView tvAlbumName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivAlbumImage = ivAlbumImage;
    this.ivCheck = ivCheck;
    this.ivPlay = ivPlay;
    this.tvAlbumCount = tvAlbumCount;
    this.tvAlbumName = tvAlbumName;
  }

  // 获取根视图
  // 返回：LinearLayout，@NonNull 保证返回值不为空
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  // 通过 LayoutInflater 创建 ItemEncryptFileBinding 实例
  // 参数：layoutInflater - 用于加载布局的 LayoutInflater
  // 返回：ItemEncryptFileBinding 实例
  @NonNull
  public static ItemEncryptFileBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  // 通过 LayoutInflater 和父容器创建 ItemEncryptFileBinding 实例
  // 参数：
  //   - layoutInflater：用于加载布局的 LayoutInflater
  //   - parent：父容器，可为空
  //   - attachToParent：是否将加载的视图附加到父容器
  // 返回：ItemEncryptFileBinding 实例
  @NonNull
  public static ItemEncryptFileBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false but still passes parent, so the parent provides the root's
    // LayoutParams; attaching is handled below.
    View root = layoutInflater.inflate(R.layout.item_encrypt_file, parent, false);
    
    // 如果需要附加到父容器，将视图添加到 parent 中
    if (attachToParent) {
      // Runs only when attachToParent is true, and requires a non-null parent, otherwise addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  // 通过根视图绑定 ItemEncryptFileBinding 实例
  // 参数：rootView - item_encrypt_file.xml 的根视图
  // 返回：ItemEncryptFileBinding 实例
  @NonNull
  public static ItemEncryptFileBinding bind(@NonNull View rootView) {
    // 绑定子视图
    int id; // 视图 ID，用于查找子视图
    // The labeled block gives all six lookups one exit to the shared error path; id always
    // reflects the most recent lookup attempted.
    missingId: {
      // 查找 card_view 视图（卡片视图）
      id = R.id.card_view;
      // findChildViewById is generic, so the CardView type comes from this assignment; a view of
      // another type with this id fails with ClassCastException rather than returning null.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // 查找 iv_album_image 视图（文件缩略图视图）
      id = R.id.iv_album_image;
      ImageView ivAlbumImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumImage == null) {
        break missingId;
      }

      // 查找 iv_check 视图（选中状态图标）
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        // Example: if iv_check and iv_play are both absent, the exception names iv_check, because
        // lookups stop at the first break.
        break missingId;
      }

      // 查找 iv_play 视图（播放图标）
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // 查找 tv_album_count 视图
      id = R.id.tv_album_count;
      TextView tvAlbumCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumCount == null) {
        break missingId;
      }

      // 查找 tv_album_name 视图
      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after all six children were found; a root of another
      // type throws ClassCastException here.
      return new ItemEncryptFileBinding((LinearLayout) rootView, cardView, ivAlbumImage, ivCheck,
          ivPlay, tvAlbumCount, tvAlbumName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the lookup that broke out, so the message names that specific resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
