/*
 * Plain mutable holder for a view's display flags plus an index, scale and title, with getters and
 * setters that read and write the fields directly, without checks or change notification. The
 * fields are public, so callers can also bypass the accessors.
 */
package unnamed;

public class ViewState
{

    public boolean playing = false;
    public boolean muted = false;
    public boolean visible = false;
    public boolean enabled = false;
    public boolean selected = false;
    public boolean loading = false;
    /**
     * Unlike the other flags, ready starts out true.
     */
    public boolean ready = true;
    public int index = 0;
    /**
     * Starts at 0.5f, and setScale accepts any float, zero and negative values included.
     */
    public float scale = 0.5f;
    public boolean expanded = false;
    /**
     * Starts as an empty string, but setTitle stores null as given, so getTitle can return null
     * afterwards.
     */
    public String title = "";
    public boolean checked = false;
    public boolean dirty = false;
    public boolean locked = false;
    public boolean hidden = false;
    public boolean focused = false;

    public ViewState()
    {
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public String getTitle()
    {
        return title;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    public void setReady(boolean ready)
    {
        this.ready = ready;
    }

    public boolean isChecked()
    {
        return checked;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setMuted(boolean muted)
    {
        this.muted = muted;
    }

    public void setPlaying(boolean playing)
    {
        this.playing = playing;
    }

    public boolean isMuted()
    {
        return muted;
    }
    public boolean isPlaying()
    {
        return playing;
    }
    public int getIndex()
    {
        return index;
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }
    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }
    public boolean isLocked()
    {
        return locked;
    }
    public boolean isHidden()
    {
        return hidden;
    }

    public void setFocused(boolean focused)
    {
        this.focused = focused;
    }
    public boolean isReady()
    {
        return ready;
    }

    public boolean isFocused()
    {
        return focused;
    }

    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }
    public void setLoading(boolean loading)
    {
        this.loading = loading;
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public boolean isLoading()
    {
        return loading;
    }
    /**
     * No range check: any int, negative included, is stored as the index.
     */
    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setScale(float scale)
    {
        this.scale = scale;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
