/*
 * Draws a bitmap clipped to an oval that fills the drawable's bounds, which is a circle when the
 * bounds are square. The bitmap is painted through a BitmapShader. onBoundsChange rescales the
 * shader to the current bounds, and draw fills rectF with an oval in that paint, so the bounds
 * must be set before the first draw.
 */
package ixvolix.talk;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

// 비트맵을 둥근(원형) 프로필 사진으로 그린다.
public class RoundedAvatarDrawable extends Drawable {

	private final Bitmap bitmap;
	private final Paint paint;
	private final BitmapShader shader;
	private final RectF rectF = new RectF();

	public RoundedAvatarDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		// CLAMP only matters outside the bitmap, and the matrix below stretches the bitmap over
		// the whole bounds.
		shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint.setShader(shader);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		rectF.set(bounds);
		// 비트맵을 영역 크기에 맞춘다.
		Matrix matrix = new Matrix();
		// FILL scales each axis separately: a 100x50 bitmap in 200x200 bounds is stretched 2x wide
		// and 4x high, so the aspect ratio is not kept.
		matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), rectF, Matrix.ScaleToFit.FILL);
		shader.setLocalMatrix(matrix);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawOval(rectF, paint);
	}

	@Override
	public int getIntrinsicWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return bitmap.getHeight();
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
