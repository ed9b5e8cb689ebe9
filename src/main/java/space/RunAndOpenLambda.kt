package space

import android.content.Context
import android.os.ConditionVariable

import kotlin.jvm.internal.Lambda

// 定义一个名为RunAndOpenLambda的类，该类包含四个属性
class RunAndOpenLambda(
    val owner: ClientState, // 拥有者，这里指代ClientState对象
    val packageName: String, // 包名
    val name: String?, // 名称，可能为空
    val ready: ConditionVariable // 准备就绪的条件变量
) : Lambda<Unit>(1), Function1<Context, Unit> {
    // 定义一个invoke函数，接受一个Context类型的参数p1，无返回值
    override fun invoke(p1: Context) {
        // 调用owner的bindApplicationInternal方法，传入包名和名称
        owner.bindApplicationInternal(packageName, name)
        // 打开条件变量，表示准备就绪
        ready.open()
    }
}
