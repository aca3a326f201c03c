package unnamed;

public class FloatValueForwarder implements ScaleController.ScaleCallback
{
    public final ScaleController target;
    public final float value;

    public FloatValueForwarder(ScaleController target, float value)
    {
        this.target = target;
        this.value = value;
    }

    @Override
    public void onPage(Page composition)
    {
        // The page is ignored. The stored value is applied each time this fires.
        target.setValue(this.value);
    }
}
