/*
 * Registry that maps a signal key to a Mapping, which holds a signal bean class and a consumer
 * class; the getters look up the key and return the matching class.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.cyvonex.fengxiao.classroom.core.signal.IClassroomSignalHelper;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.ClassSignalConsumer;

public class SignalMappingRegistry<T extends AbsClassRoomSignal> implements IClassroomSignalHelper<T>
{

  @NonNull
  public ArrayMap<String, Mapping> mappings = new ArrayMap<>(24);

  public SignalMappingRegistry() {}

  @Override
  public void clear()
  {
    mappings.clear();
  }

  @Override
  public Class getBeanClass(@NonNull String key)
  {
    // Keys must be registered first: for an unknown key, get returns null and this call throws
    // NullPointerException.
    return mappings.get(key).getBeanClass();
  }

  @Override
  public Class<? extends ClassSignalConsumer<T>> getSignalConsumerClass(@NonNull String key)
  {
    return (Class) mappings.get(key).getConsumerClass();
  }


  @Override
  public void putMapping(@NonNull String key, @NonNull Class signalBeanClass, @NonNull Class consumerClass)
  {
    Mapping mapping = new Mapping(key, signalBeanClass, consumerClass);
    // Putting a key that already exists replaces its mapping.
    mappings.put(key, mapping);
  }
}
