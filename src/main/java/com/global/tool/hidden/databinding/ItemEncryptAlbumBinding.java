/*
 * Binds the item_encrypt_album layout, which has a LinearLayout root holding a cover ImageView and
 * two TextViews for a count and a name. inflate creates the view tree and delegates to bind. bind
 * resolves iv_album_image, tv_album_count and tv_album_name in that order. The first one that is
 * absent ends binding with a NullPointerException naming it, so any returned instance has all
 * three fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

// 加密相册项视图绑定类，用于自动生成的视图绑定，配合 item_encrypt_album.xml 布局使用
public final class ItemEncryptAlbumBinding implements ViewBinding {
  // 根视图，即 item_encrypt_album.xml 的根布局
  @NonNull
  private final LinearLayout rootView;

  // 相册图片视图，用于显示相册封面
  @NonNull
  public final ImageView ivAlbumImage;

  // 相册计数文本视图，用于显示相册内项目数
  @NonNull
  public final TextView tvAlbumCount;

  // 相册名称文本视图，用于显示相册名称
  @NonNull
  public final TextView tvAlbumName;

  // 私有构造函数，初始化根视图和子视图
  private ItemEncryptAlbumBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlbumImage,
      @NonNull TextView tvAlbumCount, @NonNull TextView tvAlbumName) {
    this.rootView = rootView;
    this.ivAlbumImage = ivAlbumImage;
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

  // 通过 LayoutInflater 创建 ItemEncryptAlbumBinding 实例
  // 参数：layoutInflater - 用于加载布局的 LayoutInflater
  // 返回：ItemEncryptAlbumBinding 实例
  @NonNull
  public static ItemEncryptAlbumBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  // 通过 LayoutInflater 和父容器创建 ItemEncryptAlbumBinding 实例
  // 参数：
  //   - layoutInflater：用于加载布局的 LayoutInflater
  //   - parent：父容器，可为空
  //   - attachToParent：是否将加载的视图附加到父容器
  // 返回：ItemEncryptAlbumBinding 实例
  @NonNull
  public static ItemEncryptAlbumBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false while passing parent, so the root's LayoutParams come from
    // the parent; attaching is a separate step below.
    View root = layoutInflater.inflate(R.layout.item_encrypt_album, parent, false);
    
    // 如果需要附加到父容器，将视图添加到 parent 中
    if (attachToParent) {
      // Only runs when attachToParent is true, and requires a non-null parent, otherwise addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  // 通过根视图绑定 ItemEncryptAlbumBinding 实例
  // 参数：rootView - item_encrypt_album.xml 的根视图
  // 返回：ItemEncryptAlbumBinding 实例
  @NonNull
  public static ItemEncryptAlbumBinding bind(@NonNull View rootView) {
    // 绑定子视图
    int id; // 视图 ID，用于查找子视图
    // A failed lookup breaks out of this labeled block to the shared throw after it, with id still
    // set to the view it was seeking.
    missingId: {
      // 查找 iv_album_image 视图（相册图片视图）
      id = R.id.iv_album_image;
      ImageView ivAlbumImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumImage == null) {
        break missingId;
      }

      // 查找 tv_album_count 视图（相册计数文本视图）
      id = R.id.tv_album_count;
      TextView tvAlbumCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumCount == null) {
        break missingId;
      }

      // 查找 tv_album_name 视图（相册名称文本视图）
      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        // Example: if tv_album_count and tv_album_name are both absent, only tv_album_count is
        // reported, because the earlier break skips this lookup.
        break missingId;
      }

      // The root cast to LinearLayout happens last; a root of another type throws
      // ClassCastException here even though all three children were found.
      return new ItemEncryptAlbumBinding((LinearLayout) rootView, ivAlbumImage, tvAlbumCount,
          tvAlbumName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns the failed numeric id into its resource name for the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
