/*
 * Adapts items to single-layout rows bound through a ViewBinding class. Holders are built from the
 * layout id, and the binding is obtained by reflection. The VB type argument of the first
 * parameterized superclass gives the binding class, and that class's static bind(View) method is
 * found and cached on first use. convert then hands the binding, the item and the position to the
 * open overload, which subclasses override.
 */
package com.mivatix.lib.base.base.adapter

import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseViewBindingAdapter<T, VB : ViewBinding> : BaseQuickAdapter<T, BaseViewBindingHolder<VB>> {

    private var _bindMethod: Method? = null

    // 返回 Binding 的 bind 方法，从第一个带泛型参数的父类中取第二个泛型参数
    private val bindMethod: Method
        get() {
            // The method is checked once outside the lock and again inside it, so the reflective
            // lookup runs at most once per adapter once it has been stored.
            if (_bindMethod == null) {
                synchronized(this) {
                    if (_bindMethod == null) {
                        try {
                            var clazz: Class<*>? = this.javaClass
                            var type: Type? = null
                            // Walks up from the runtime class, e.g. MyAdapter :
                            // BaseViewBindingAdapter<User, ItemUserBinding>, until a superclass
                            // declaration carries type arguments.
                            while (clazz != null && type !is ParameterizedType) {
                                type = clazz.genericSuperclass
                                clazz = clazz.superclass
                            }
                            // Index 1 is VB, here ItemUserBinding. A missing argument or a
                            // non-Class argument throws, which the catch turns into the
                            // RuntimeException.
                            val bindingClass = (type as ParameterizedType).actualTypeArguments[1] as Class<VB>
                            _bindMethod = bindingClass.getMethod("bind", View::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throw RuntimeException("ViewBindingAdapter 反射解析失败，请检查泛型配置或混淆规则")
                        }
                    }
                }
            }
            return _bindMethod!!
        }

    constructor(@LayoutRes layoutResId: Int) : super(layoutResId)

    constructor(@LayoutRes layoutResId: Int, data: MutableList<T>?) : super(layoutResId, data)

    public override fun convert(holder: BaseViewBindingHolder<VB>, item: T) {
        // bind is static, so it is invoked with a null receiver on the holder's view.
        val binding = holder.getBinding { view -> bindMethod.invoke(null, view) as VB }
        convert(binding, item, holder.bindingAdapterPosition)
    }

    open fun convert(viewBinding: VB, item: T, position: Int) { }
}
