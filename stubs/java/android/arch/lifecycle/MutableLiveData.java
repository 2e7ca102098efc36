/* Stand-in under the old lifecycle name, which is not served: hands on to androidx.lifecycle. */
package android.arch.lifecycle;

public class MutableLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {
}
