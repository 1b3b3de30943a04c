/*
 * Lists the easing kinds a mover can use: linear, stepped, cubic Bezier and horizontal Bezier.
 */
package unnamed;

public enum EasingType {
    LINEAR,
    STEPPED,    // 阶梯式移动
    CUBIC_BEZIER,  // 贝塞尔曲线
    HORIZONTAL_BEZIER
}
